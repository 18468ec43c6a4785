/*
 * Modal editor panel that edits one DepositPlanet through two sliders, one for the resource amount
 * and one for the resource type. The caller sets the planet with setDepositPlanet before create.
 * create builds an invisible close button, a base panel and the sliders, then copies the planet's
 * current values into the sliders. applyResourceToDeposit copies the slider values back into the
 * planet and refreshes the overlay's planet name label. Every element uses an id from 530 to 539,
 * so hide removes them as one range.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.slider.SbDepositResource;
import yio.tro.achikaps.menu.elements.slider.SbDepositType;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorDepositResourcePanel extends ModalSceneYio{

    /**
     * Panel rectangle in screen fractions; initialization centers it, so a width of 1.02 gives x =
     * 0.5 - 0.51 = -0.01 and the panel overhangs both edges slightly.
     */
    RectangleYio base;
    DepositPlanet depositPlanet;
    ButtonYio basePanel;
    ButtonYio closeButton;
    public SliderYio sliderResource;
    public SliderYio sliderType;


    private void initSliders() {
        // Both sliders are built together once and then reused. On later create calls this early
        // return keeps them linked to the basePanel they were first built with. initialization
        // resets sliderResource to null, which makes the next call rebuild them.
        if (sliderResource != null) return;

        // resource
        sliderResource = new SliderYio(menuControllerYio, 532);
        sliderResource.setInternalSegmentsHidden(true);
        sliderResource.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        sliderResource.setSolidWidth(true);
        sliderResource.setValues(0.2, 0, 16, 2);
        sliderResource.setPos(0.05, 0, 0.9, 0);
        sliderResource.setLinkedButton(basePanel, 0.21);
        sliderResource.setBehavior(new SbDepositResource());
        sliderResource.setTitle("editor_deposit_resource");
        menuControllerYio.addElementToScene(sliderResource);

        // resource type
        sliderType = new SliderYio(menuControllerYio, 533);
        sliderType.setInternalSegmentsHidden(false);
        sliderType.setVerticalTouchOffset(GraphicsYio.width * 0.1f);
        sliderType.setSolidWidth(true);
        sliderType.setValues(0, 0, 1, 2);
        sliderType.setPos(0.05, 0, 0.9, 0);
        sliderType.setLinkedButton(basePanel, 0.65);
        sliderType.setBehavior(new SbDepositType());
        sliderType.setTitle("type");
        menuControllerYio.addElementToScene(sliderType);
    }


    private void updateSliderValue() {
        // Needs depositPlanet set beforehand; with no planet this dereferences null.
        int resource = depositPlanet.getResource();

        // The slider holds an index, not the amount, so SbDepositResource maps the amount to its
        // index; applyResourceToDeposit uses the inverse mapping.
        sliderResource.setValueIndex(SbDepositResource.convertResourceToSliderIndex(resource));

        sliderType.setValueIndex(depositPlanet.resType);
    }


    public void applyResourceToDeposit() {
        int valueIndex = sliderResource.getValueIndex();
        int resource = SbDepositResource.convertSliderIndexToResource(valueIndex);
        depositPlanet.setResource(resource);

        depositPlanet.setResType(sliderType.getValueIndex());

        // Runs after both setters, so any text it derives from the planet sees the new values.
        Scenes.gameOverlay.planetNameLabel.updateText();
    }


    @Override
    public void create() {
        // Invisible, unrendered button spanning the full width; its reaction hides this panel.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 530, null);
        closeButton.setReaction(EditorActions.rbHideEditorDepositResourcePanel);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);

        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 531, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        initSliders();

        // Runs after initSliders so both sliders exist when the planet's values are copied in.
        updateSliderValue();

        sliderResource.appear();
        sliderType.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(530, 539);
    }


    @Override
    protected void initialization() {
        super.initialization();

        base = new RectangleYio(0, -0.01, 1.02, 0.36);
        base.x = 0.5f - base.width / 2;

        depositPlanet = null;
        sliderResource = null;
    }


    public void setDepositPlanet(DepositPlanet depositPlanet) {
        this.depositPlanet = depositPlanet;
    }
}
