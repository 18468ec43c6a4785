/*
 * Cheat scene for adding units to the running game: a slider picks a quantity and an Apply button
 * spawns that many units. createLabel must run before createSlider, because the slider is linked
 * to basePanel when it is first built. After that, the slider itself is only made to reappear on
 * later visits.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneSpawnUnitsCheat extends SceneYio {

    private ButtonYio basePanel;
    private ButtonYio newLevelButton;
    private SliderYio slider;

    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);
        createBackButton();
        createLabel();
        createSlider();
        createApplyButton();
        endMenuCreation();
    }


    private void createApplyButton() {
        newLevelButton = buttonFactory.getButton(generateRectangle(0.5, 0.55, 0.4, 0.06), 1403, "Apply");
        newLevelButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                spawnSomeRandomUnits();
            }


            // Loops from 0 to the runner index inclusive, so it creates index + 1 units, matching
            // the slider's label. For example, at index 2 the label reads 3 and the loop runs for
            // i = 0, 1, 2. Each unit is placed on a planet chosen by getRandomLinkedPlanet.
            private void spawnSomeRandomUnits() {
                // the slider shows runner index + 1 as the quantity
                for (int i = 0; i <= slider.getCurrentRunnerIndex(); i++) {
                    UnitFactory.createUnit(gameController, gameController.planetsModel.getRandomLinkedPlanet());
                }
                Scenes.notification.show("Units spawned");
            }
        });
        newLevelButton.setAnimation(7);
        newLevelButton.setShadow(false);
    }


    /**
     * On later visits the existing slider is reused, so it keeps the last chosen quantity.
     */
    private void createSlider() {
        if (slider != null){
            slider.appear();
            return;
        }

        slider = new SliderYio(menuControllerYio, 1402);
        slider.setVerticalTouchOffset(0.08f * GraphicsYio.width);
        slider.setValues(1, 1, 10, 5);
        slider.setPos(0.15, 0.65, 0.7, 0);
        slider.setTitle("Quantity");
        slider.setBehavior(new  SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                int value = sliderYio.getCurrentRunnerIndex() + 1;
                return "" + value;
            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio sliderYio, SliderYio anotherSlider) {
            }


            // Nothing needs updating when the value changes; the quantity is read only when Apply
            // is pressed.
            @Override
            public void onValueChanged(SliderYio sliderYio) {
            }
        });
        slider.setLinkedButton(basePanel, 0.5);
        menuControllerYio.addElementToScene(slider);
        slider.appear();
    }



    private void createLabel() {
        // This panel spans y 0.55 to 0.75 and frames both the slider and the Apply button, which
        // sits at its lower edge.
        basePanel = buttonFactory.getButton(generateRectangle(0.1, 0.55, 0.8, 0.2), 1401, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(7);
    }


    private void createBackButton() {
        spawnBackButton(1400, new Reaction() {
            @Override
            protected void reaction() {
                Scenes.cheatsMenu.create();
            }
        });
    }

}
