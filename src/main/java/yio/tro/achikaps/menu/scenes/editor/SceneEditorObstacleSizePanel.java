/*
 * Modal panel at the bottom of the screen with a slider that sets obstacle radius through
 * SbObstacleRadius. The base is 1.02 wide and starts at y -0.01, so once centered it overhangs
 * each screen edge. The slider is built once and reused. Each create remakes the invisible close
 * button and the backdrop panel, and hide() destroys indices 390 to 399.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.slider.SbObstacleRadius;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorObstacleSizePanel extends ModalSceneYio {

    RectangleYio base;
    ButtonYio basePanel;
    ButtonYio closeButton;
    public SliderYio sliderRadius;


    private void initSlider() {
        if (sliderRadius != null) return;
        sliderRadius = new SliderYio(menuControllerYio, 392);
        sliderRadius.setInternalSegmentsHidden(true);
        sliderRadius.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        sliderRadius.setSolidWidth(true);
        sliderRadius.setValues(0.2, 0, 100, 2);
        // Spans x 0.05 to 0.95 at y 0.05, inside the panel's 0.16 height.
        sliderRadius.setPos(0.05, 0.05, 0.9, 0);
        sliderRadius.setBehavior(new SbObstacleRadius());
        sliderRadius.setTitle("editor_obstacle_size");
        sliderRadius.setLinkedButton(basePanel, 0.35);
        menuControllerYio.addElementToScene(sliderRadius);
    }


    @Override
    protected void initialization() {
        super.initialization();
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        // Centering gives x = 0.5 - 1.02 / 2 = -0.01.
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        // An unrendered tap catcher over the lower 90% of the screen that hides the panel.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 390, null);
        closeButton.setReaction(EditorActions.rbHideEditorObstacleSizePanel);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);

        // A single space as text and a null reaction make this a non-reacting backdrop behind the
        // slider.
        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 391, " ");
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        initSlider();
        sliderRadius.appear();
    }


    @Override
    public void hide() {
        // The range covers the close button 390, the panel 391 and the slider's index 392.
        destroyByIndex(390, 399);
    }
}
