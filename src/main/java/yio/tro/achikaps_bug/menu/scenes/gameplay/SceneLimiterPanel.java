/*
 * Shows a bottom panel with one slider that sets a limiter's limit as a percentage. The scene must
 * receive its limiter through setLimiter before create(), because create() reads the current
 * percent to position the slider. Each slider move is written to the limiter right away through
 * applyChanges, so nothing needs to be saved when the panel hides. Every element uses ids from 800
 * to 809, which hide() removes together.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.Limiter;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneLimiterPanel extends GamePanelSceneYio{

    private Reaction hideReaction;
    Limiter limiter;
    public SliderYio sliderRadius;


    @Override
    protected void initBaseMetrics() {
        // The base is 1.02 wide and begins slightly below zero, so once it is centred at x = -0.01
        // it overlaps the screen's bottom and side edges a little.
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width / 2;

        // Clearing the limiter and the slider here means the next create() builds a fresh slider.
        limiter = null;
        sliderRadius = null;

        hideReaction = new Reaction() {
            @Override
            protected void reaction() {
                hide();
                gameController.deselect();
            }
        };

    }


    @Override
    public void create() {
        createBaseAndCloseButton(800, 801, hideReaction);
        // The base panel gets no reaction, so taps on it only reach the slider and the close
        // button.
        basePanel.setReaction(null);
        basePanel.setAnimation(2);
        initSlider();
        updateSliderValue();
        sliderRadius.appear();
    }


    private void updateSliderValue() {
        sliderRadius.setValueByIndex(limiter.getLimitPercent());
    }


    private void initSlider() {
        if (sliderRadius == null) {
            sliderRadius = new SliderYio(menuControllerYio, 802);
            sliderRadius.setInternalSegmentsHidden(true);
            // Adds a vertical touch margin of a tenth of the screen width, so the thin slider is
            // easier to grab.
            sliderRadius.setVerticalTouchOffset(0.1f * GraphicsYio.width);
            sliderRadius.setSolidWidth(true);
            sliderRadius.setValues(0, 0, 100, 2);
            sliderRadius.setPos(0.05, 0, 0.9, 0);
            sliderRadius.setLinkedButton(basePanel, 0.35);
            sliderRadius.setTitle("limit");
            sliderRadius.setBehavior(new SliderBehavior() {
                @Override
                public void onValueChanged(SliderYio sliderYio) {
                    // Applying on every change, rather than on close, is why hide() has nothing to
                    // write back.
                    applyChanges();
                }


                @Override
                public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                    // The runner index is shown directly as the percent, and applyChanges passes
                    // that same index to the limiter.
                    return sliderYio.getCurrentRunnerIndex() + "%";
                }


                @Override
                public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

                }
            });
            menuControllerYio.addElementToScene(sliderRadius);
        }
    }


    public void applyChanges() {
        limiter.setLimitByPercent(sliderRadius.getCurrentRunnerIndex());
    }


    @Override
    public void hide() {
        destroyByIndex(800, 809);
    }


    public void setLimiter(Limiter limiter) {
        this.limiter = limiter;
    }
}
