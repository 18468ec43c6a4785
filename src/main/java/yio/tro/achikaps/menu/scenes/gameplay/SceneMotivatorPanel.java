/*
 * Bottom panel for choosing a motivator's work mode with a three-position slider: 0 production, 1
 * carry, 2 defense. It uses a base panel (880), a close button (881) and a slider (882); hide()
 * destroys ids 880 to 889. Callers must call setMotivator before create(), which loads the
 * motivator's current workMode into the slider. Moving the slider changes nothing on the
 * motivator. The chosen mode is applied only when the close reaction runs applyValues, then hides
 * and deselects.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.Motivator;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneMotivatorPanel extends GamePanelSceneYio{

    Motivator motivator;
    SliderYio sliderWorkMode;
    private Reaction rbHide;


    private void createSlider() {
        // The slider is built once and reused until initialization() clears it.
        if (sliderWorkMode != null) return;
        sliderWorkMode = new SliderYio(menuControllerYio, 882);
        sliderWorkMode.setInternalSegmentsHidden(false);
        sliderWorkMode.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        sliderWorkMode.setSolidWidth(true);
        sliderWorkMode.setValues(0, 0, 2, 2);
        sliderWorkMode.setPos(0.05, 0, 0.9, 0);
        sliderWorkMode.setLinkedButton(basePanel, 0.35);
        sliderWorkMode.setBehavior(getSliderBehavior());
        sliderWorkMode.setTitle("work_mode");
        menuControllerYio.addElementToScene(sliderWorkMode);
    }


    private SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                switch (sliderYio.getValueIndex()) {
                    default:
                        // Any index outside 0 to 2 is labelled "unknown".
                        return "unknown";
                    case 0:
                        return languagesManager.getString("production");
                    case 1:
                        return languagesManager.getString("carry");
                    case 2:
                        return languagesManager.getString("defense");
                }
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }
        };
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                // The mode is applied before hide(), while the slider still holds the chosen
                // index.
                applyValues();
                hide();
                gameController.deselect();
            }
        };
    }


    void applyValues() {
        motivator.setWorkMode(sliderWorkMode.getValueIndex());
    }


    @Override
    public void create() {
        createBaseAndCloseButton(880, 881, rbHide);
        // The close button is stretched to a rectangle 1 wide and 0.9 tall from the origin, so
        // touches over most of the screen close the panel and apply the mode.
        closeButton.setPosition(generateRectangle(0, 0, 1, 0.9));
        // With no reaction on the base panel, touching the panel itself does nothing.
        basePanel.setReaction(null);
        basePanel.setAnimation(2);
        createSlider();
        sliderWorkMode.appear();
        // This must follow createSlider, since it writes into the slider, and it needs the
        // motivator already set.
        loadValues();
    }


    @Override
    public void hide() {
        destroyByIndex(880, 889);
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        // Width 1.02 gives x = 0.5 - 0.51 = -0.01, so the base reaches slightly past both screen
        // edges.
        base.x = 0.5f - base.width/2;
    }


    @Override
    protected void initialization() {
        super.initialization();
        sliderWorkMode = null;
        motivator = null;
        initReactions();
    }


    void loadValues() {
        sliderWorkMode.setValueIndex(motivator.workMode);
    }


    public void setMotivator(Motivator motivator) {
        this.motivator = motivator;
    }
}
