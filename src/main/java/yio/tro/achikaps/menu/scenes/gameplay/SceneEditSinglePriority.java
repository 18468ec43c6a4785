/*
 * Edits the carry priority of a single planet type with a slider, showing the planet's name as the
 * title. setPlanetType() must be called before create(), because create() reads planetType both to
 * render the title and to load the slider value from the shared CarryPriority. The close button
 * commits the slider value, and if the value changed it notifies SceneChangePriorities so the
 * matching row refreshes. hide() alone destroys the elements without saving.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditSinglePriority extends GamePanelSceneYio{

    public SliderYio slider;
    private ButtonYio titleButton;
    private double titleHeight;
    public int planetType;
    private Reaction rbClose;


    public SceneEditSinglePriority() {
        titleHeight = 0.05;
        initReactions();
        // A value of -1 means no planet type has been chosen yet.
        planetType = -1;
        slider = null;
    }


    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, -0.01, 1.02, 0.23);
        // Width 1.02 gives x = 0.5 - 0.51 = -0.01, so the base extends slightly past both screen
        // edges.
        base.x = 0.5f - base.width / 2;
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                // The value is applied before hiding, so the slider still holds the player's
                // choice when it is read.
                applyValues();
                hide();
            }
        };
    }


    private void initSlider() {
        // The slider is built only once and is linked to basePanel at that time. That is why
        // create() makes the base panel before calling initSlider().
        if (slider != null) return;

        slider = new SliderYio(menuControllerYio, 1613);
        slider.setInternalSegmentsHidden(true);
        slider.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        slider.setSolidWidth(true);
        slider.setValues(0, 0, 11, 2);
        slider.setPos(0.05, 0, 0.9, 0);
        slider.setTitle("priority");

        slider.setLinkedButton(basePanel, 0.3);
        slider.setBehavior(getSliderBehavior());

        menuControllerYio.addElementToScene(slider);
    }


    private SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager lm, SliderYio sliderYio) {
                // The label shows the raw index, so index 5 displays as "5".
                return "" + sliderYio.getValueIndex();
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio aSlider, SliderYio t) {

            }
        };
    }


    @Override
    public void create() {
        createBaseAndCloseButton(1610, 1611, rbClose);
        // The title strip runs across the top of the base: y = -0.01 + 0.23 - 0.05 = 0.17, height
        // 0.05.
        RectangleYio rectangle = generateRectangle(0, base.y + base.height - titleHeight, 1, titleHeight);
        titleButton = buttonFactory.getButton(rectangle, 1612, null);
        updateTitle();
        titleButton.setAnimation(7, true);
        titleButton.setTouchable(false);
        titleButton.setShadow(false);
        titleButton.setBorder(false);
        initSlider();
        slider.appear();
        loadValues();
    }


    @Override
    public void hide() {
        destroyByIndex(1610);
    }


    private void applyValues() {
        CarryPriority carryPriority = CarryPriority.getInstance();
        int newValue = slider.getValueIndex();
        // Nothing is written or signalled when the value is unchanged. Otherwise the priority is
        // stored, and then the list row is refreshed through onPriorityChanged().
        if (carryPriority.getValue(planetType) == newValue) return;
        carryPriority.set(planetType, newValue);
        Scenes.changePriorities.onPriorityChanged(planetType);
    }


    private void loadValues() {
        CarryPriority carryPriority = CarryPriority.getInstance();
        int value = carryPriority.getValue(planetType);
        slider.setValueIndex(value);
    }


    private void updateTitle() {
        // The name comes from the sample planet of the chosen type, so planetType must be a type
        // known to the sample manager.
        Planet sample = yioGdxGame.gameController.sampleManager.getSample(planetType);
        titleButton.setTextLine(sample.getName());
        buttonRenderer.renderButton(titleButton);
    }


    public void setPlanetType(int planetType) {
        this.planetType = planetType;
    }
}
