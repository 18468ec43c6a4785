/*
 * Shows a bottom panel with a single slider that sets the editor's obstacle radius through
 * SbObstacleRadius. create builds an undrawn close button and the base panel on every show. The
 * slider is built only on the first show and reused afterwards. hide destroys the elements with
 * ids 390 to 399, which include all three.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbObstacleRadius;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.menu.scenes.gameplay.AbstractGameplayScene;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorObstacleSizePanel extends AbstractGameplayScene {

    public SliderYio sliderRadius;
    RectangleYio base;
    ButtonYio basePanel;
    ButtonYio closeButton;


    @Override
    protected void initialization() {
        super.initialization();

        // A width of 1.02 centred on 0.5 gives x = -0.01, so the panel overhangs both screen edges
        // slightly.
        base = new RectangleYio(0, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        // Covers the lower 90% of the screen; it is not drawn but carries the hide reaction.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 390, null);
        closeButton.setReaction(EditorActions.rbHideEditorObstacleSizePanel);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);

        basePanel = buttonFactory.getButton(generateRectangle(base.x, base.y, base.width, base.height), 391, " ");
        // Removes any reaction so touches on the panel itself trigger nothing.
        basePanel.setReaction(null);
        basePanel.setAnimation(2);

        initSlider();

        sliderRadius.appear();
    }


    private void initSlider() {
        // The slider is created once and kept, so a second create only shows it again.
        if (sliderRadius != null) return;

        sliderRadius = new SliderYio(menuControllerYio, 392);
        sliderRadius.setInternalSegmentsHidden(true);
        sliderRadius.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        sliderRadius.setSolidWidth(true);
        sliderRadius.setValues(0.2, 0, 100, 2);
        sliderRadius.setPos(0.05, 0.05, 0.9, 0);
        sliderRadius.setBehavior(new SbObstacleRadius());
        sliderRadius.setTitle("editor_obstacle_size");
        // Positions the slider at 0.35 of the base panel's height.
        sliderRadius.setLinkedButton(basePanel, 0.35);
        menuControllerYio.addElementToScene(sliderRadius);
    }


    @Override
    public void hide() {
        destroyByIndex(390, 399);
    }

}
