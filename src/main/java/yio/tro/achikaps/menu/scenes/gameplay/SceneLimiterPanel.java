/*
 * Bottom panel for editing a limiter's limit as a percentage, using a base panel (800), a close
 * button (801) and a slider (802). hide() destroys ids 800 to 809. Callers must call setLimiter
 * before create(), because create() copies the limiter's current percent into the slider. After
 * that, every slider change writes straight back through applyChanges. Closing hides the panel and
 * deselects in the game controller.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.Limiter;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneLimiterPanel extends GamePanelSceneYio{

    Limiter limiter;
    public SliderYio sliderRadius;
    private Reaction hideReaction;


    private void initSlider() {
        if (sliderRadius != null) return;
        // The slider is built once and reused on later shows, until initBaseMetrics clears it
        // again.
        sliderRadius = new SliderYio(menuControllerYio, 802);
        sliderRadius.setInternalSegmentsHidden(true);
        sliderRadius.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        sliderRadius.setSolidWidth(true);
        sliderRadius.setValues(0, 0, 100, 2);
        sliderRadius.setPos(0.05, 0, 0.9, 0);
        sliderRadius.setLinkedButton(basePanel, 0.35);
        sliderRadius.setTitle("limit");
        sliderRadius.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // The value index is shown directly as a percentage, so index 40 is shown as
                // "40%".
                return sliderYio.getValueIndex() + "%";
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                // Changes reach the limiter as soon as the slider moves, not when the panel
                // closes.
                applyChanges();
            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }
        });
        menuControllerYio.addElementToScene(sliderRadius);
    }


    private void updateSliderValue() {
        // The limiter's percent is used directly as the slider index, matching the "%" label.
        sliderRadius.setValueIndex(limiter.getLimitPercent());
    }


    public void applyChanges() {
        limiter.setLimitByPercent(sliderRadius.getValueIndex());
    }


    @Override
    public void create() {
        createBaseAndCloseButton(800, 801, hideReaction);
        // With no reaction on the base panel, touching the panel itself does nothing.
        basePanel.setReaction(null);
        basePanel.setAnimation(2);
        initSlider();
        updateSliderValue();
        sliderRadius.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(800, 809);
    }


    @Override
    protected void initBaseMetrics() {
        // Width 1.02 gives x = 0.5 - 0.51 = -0.01, so the base reaches slightly past both screen
        // edges.
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width/2;

        // Resetting these here means the next create() builds a new slider and needs a new
        // limiter.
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


    public void setLimiter(Limiter limiter) {
        this.limiter = limiter;
    }
}
