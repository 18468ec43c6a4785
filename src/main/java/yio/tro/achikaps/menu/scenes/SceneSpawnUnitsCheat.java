/*
 * Cheat screen that spawns a chosen number of units on random linked planets of the running game.
 * A slider picks the count from 1 to 10, and the Apply button spawns that many units and shows a
 * notification. The slider is built on the first visit and only shown again on later visits. The
 * back button returns to the cheats menu.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneSpawnUnitsCheat extends SceneYio {

    private SliderYio slider;
    private ButtonYio newLevelButton, basePanel;


    private void createApplyButton() {
        newLevelButton = buttonFactory.getButton(generateRectangle(0.5, 0.55, 0.4, 0.06), 1403, "Apply");
        newLevelButton.setReaction(new Reaction() {
            private void spawnSomeRandomUnits() {
                // Runs getValueIndex() + 1 times, the same number getValueString shows: index 4
                // spawns 5 units.
                for (int i = 0; i < slider.getValueIndex() + 1; i++) {
                    // A new linked planet is drawn for each unit, so units of one batch can land
                    // on different planets.
                    UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
                }
                Scenes.notification.show("Units spawned");
            }

            @Override
            protected void reaction() {
                spawnSomeRandomUnits();
            }
        });
        newLevelButton.setAnimation(7);
        newLevelButton.setShadow(false);
    }


    private void createBackButton() {
        spawnBackButton(1400, new Reaction() {
            @Override
            protected void reaction() {
                Scenes.cheatsMenu.create();
            }
        });
    }


    private void createLabel() {
        // Blank backing panel for the slider; it is built before createSlider so the slider can
        // link to it on the first visit.
        basePanel = buttonFactory.getButton(generateRectangle(0.1, 0.55, 0.8, 0.2), 1401, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(7);
    }


    private void createSlider() {
        // Later visits reuse the existing slider and only show it again, so its position and its
        // link to the first panel stay.
        if (slider != null) {
            slider.appear();
            return;
        }
        slider = new SliderYio(menuControllerYio, 1402);
        slider.setVerticalTouchOffset(GraphicsYio.width * 0.08f);
        slider.setValues(1, 1, 10, 5);
        slider.setPos(0.15, 0.65, 0.7, 0);
        slider.setTitle("Quantity");
        slider.setBehavior(new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }

            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Adds one to the index so the shown number matches the count the Apply button
                // spawns.
                return "" + (sliderYio.getValueIndex() + 1);
            }

            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }
        });
        slider.setLinkedButton(basePanel, 0.5);
        menuControllerYio.addElementToScene(slider);
        slider.appear();
    }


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
}
