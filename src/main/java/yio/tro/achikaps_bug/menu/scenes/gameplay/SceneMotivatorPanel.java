/*
 * Shows a bottom panel with a three-step slider for choosing a motivator's work mode. setMotivator
 * must come before create(), because create() loads the motivator's current mode into the slider.
 * Slider moves change nothing right away; the value is written back only when the close reaction
 * calls applyValues before hiding, so a hide() that comes by another path leaves the mode as it
 * was. The base, the close button and the slider use ids from 880 to 889.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.game_objects.planets.Motivator;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneMotivatorPanel extends GamePanelSceneYio {

    private Reaction rbHide;
    SliderYio sliderWorkMode;
    Motivator motivator;


    @Override
    protected void initialization() {
        super.initialization();

        // Clearing these here makes the next create() build the slider again and wait for a new
        // motivator.
        sliderWorkMode = null;
        motivator = null;

        initReactions();
    }


    private void initReactions() {
        // Order matters: the slider's value is read into the motivator before hide() destroys the
        // slider, and then the selection is cleared.
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                applyValues();
                hide();
                gameController.deselect();
            }
        };
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width / 2;
    }


    void loadValues() {
        // The motivator's workMode is used directly as the runner index, so modes 0, 1 and 2 line
        // up with the three labels.
        sliderWorkMode.setValueByIndex(motivator.workMode);
    }


    void applyValues() {
        motivator.setWorkMode(sliderWorkMode.getCurrentRunnerIndex());
    }


    @Override
    public void create() {
        createBaseAndCloseButton(880, 881, rbHide);
        basePanel.setReaction(null);
        basePanel.setAnimation(2);
        createSlider();
        sliderWorkMode.appear();
        // Loading comes after the slider exists and appears, so the runner starts at the
        // motivator's current mode.
        loadValues();
    }


    private void createSlider() {
        if (sliderWorkMode == null) {
            sliderWorkMode = new SliderYio(menuControllerYio, 882);
            // Unlike the limiter slider, the internal segments stay visible, which marks the three
            // discrete positions.
            sliderWorkMode.setInternalSegmentsHidden(false);
            sliderWorkMode.setVerticalTouchOffset(0.1f * GraphicsYio.width);
            sliderWorkMode.setSolidWidth(true);
            sliderWorkMode.setValues(0, 0, 2, 2);
            sliderWorkMode.setPos(0.05, 0, 0.9, 0);
            sliderWorkMode.setLinkedButton(basePanel, 0.35);
            sliderWorkMode.setBehavior(getSliderBehavior());
            sliderWorkMode.setTitle("work_mode");
            menuControllerYio.addElementToScene(sliderWorkMode);
        }
    }


    private SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {
            }


            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                String res;
                // Maps the runner index to a localized label: 0 is production, 1 is carry, 2 is
                // defense, and any other index shows "unknown".
                switch (sliderYio.getCurrentRunnerIndex()) {
                    default:
                        res = "unknown";
                        break;
                    case 0:
                        res = languagesManager.getString("production");
                        break;
                    case 1:
                        res = languagesManager.getString("carry");
                        break;
                    case 2:
                        res = languagesManager.getString("defense");
                        break;
                }
                return res;
            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {

            }
        };
    }


    @Override
    public void hide() {
        destroyByIndex(880, 889);
    }


    public void setMotivator(Motivator motivator) {
        this.motivator = motivator;
    }
}
