/*
 * Shows one scenario goal as a tappable row in the editor, with the goal's name at the left and
 * its progress text right-aligned. targetFactor slides the row up into place, while appearFactor
 * only decides visibility. Tapping highlights the row, holds the highlight and opens the goal
 * editing scene for parentGoal. The held highlight lasts until clearSelection is called. The
 * cached progress width and doable flag change only through updateTextMetrics and
 * updateDoableStatus.
 */
package yio.tro.achikaps.menu.elements.gameplay;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class EditGoalView  extends InterfaceElement{

    RectangleYio position, viewPosition;
    public AbstractGoal parentGoal;
    FactorYio appearFactor;
    private final float nameHorOffset;
    private final float textVerOffset;
    PointYio namePosition, progressPosition;
    FactorYio selectionFactor;
    private final float progressHorOffset;
    float progressWidth;
    boolean keepSelection;
    FactorYio targetFactor;
    boolean doable;


    public EditGoalView(int id, AbstractGoal parentGoal) {
        super(id);
        this.parentGoal = parentGoal;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        appearFactor = new FactorYio();
        namePosition = new PointYio();
        progressPosition = new PointYio();
        selectionFactor = new FactorYio();
        targetFactor = new FactorYio();

        // These offsets are fixed fractions of the screen width, taken once at construction.
        nameHorOffset = 0.02f * GraphicsYio.width;
        textVerOffset = 0.02f * GraphicsYio.width;
        progressHorOffset = 0.01f * GraphicsYio.width;

        progressWidth = 0;
        keepSelection = false;
        doable = true;

        // Measures the progress text now so the first layout can right-align it.
        updateTextMetrics();
    }


    private void updateViewPosition() {
        viewPosition.x = position.x;
        // Slides by targetFactor, not appearFactor: with height 60 and targetFactor 0.5 the row
        // sits 30 below position.y.
        viewPosition.y = position.y - (1 - targetFactor.get()) * position.height;
        viewPosition.width = position.width;
        viewPosition.height = position.height;

        updateTextPositions();
    }


    private void updateTextPositions() {
        namePosition.x = viewPosition.x + nameHorOffset;
        namePosition.y = viewPosition.y + viewPosition.height - textVerOffset;

        // Right-aligns the progress text. For x 0, width 500, offset 5 and progressWidth 60 it
        // starts at 435, so a stale progressWidth shifts it away from the right edge.
        progressPosition.x = viewPosition.x + viewPosition.width - progressHorOffset - progressWidth;
        progressPosition.y = viewPosition.y + viewPosition.height - textVerOffset;
    }


    @Override
    public void appear() {
        appearFactor.appear(3, 1);

        // Restarting the slide on each appear makes the row rise from one height below.
        resetTargetFactor();

        updateViewPosition();
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 3);
        // Both factors are destroyed, so the row slides away as it hides.
        targetFactor.destroy(1, 3);
    }


    @Override
    public boolean isTouchable() {
        return true;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public void move() {
        appearFactor.move();
        targetFactor.move();

        // While keepSelection is set the highlight stays at its current value, which is 1 right
        // after select.
        if (!keepSelection) {
            selectionFactor.move();
        }

        updateViewPosition();
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderEditGoalView;
    }


    @Override
    public boolean touchDown(int touchX, int touchY, int pointer, int button) {
        // The hit test uses getPosition, which returns the animated viewPosition.
        if (!isTouchInsideRectangle(touchX, touchY, getPosition())) return false;
        select();
        return true;
    }


    public void select() {
        // keepSelection is set right after the fade starts, so the next move does not advance the
        // highlight.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
        keepSelection = true;
        reactAction();
    }


    private void reactAction() {
        // The goal is passed to the scene before create is called.
        Scenes.editorEditGoal.setGoal(parentGoal);
        Scenes.editorEditGoal.create();
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int pointer, int button) {
        return false;
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public boolean touchDrag(int touchX, int touchY, int pointer) {
        return false;
    }


    public void resetTargetFactor() {
        targetFactor.setValues(0, 0);
        targetFactor.appear(3, 1);
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0;
    }


    public String getProgress() {
        return parentGoal.getProgress();
    }


    public String getName() {
        return parentGoal.getName();
    }


    public PointYio getNamePosition() {
        return namePosition;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
    }


    public PointYio getProgressPosition() {
        return progressPosition;
    }


    public FactorYio getSelectionFactor() {
        return selectionFactor;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    @Override
    public RectangleYio getPosition() {
        // Returns the drawn rectangle rather than the resting one stored by setPosition.
        return viewPosition;
    }


    public void updateDoableStatus() {
        doable = parentGoal.isDoable();
    }


    public boolean isDoable() {
        return doable;
    }


    public void updateTextMetrics() {
        progressWidth = GraphicsYio.getTextWidth(Fonts.gameFont, parentGoal.getProgress());
    }


    public void clearSelection() {
        keepSelection = false;
    }

}
