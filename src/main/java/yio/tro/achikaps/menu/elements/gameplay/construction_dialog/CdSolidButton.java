/*
 * Holds the geometry and selection animation for one button of the construction dialog. move
 * recomputes the touch and render rectangles as offsets (delta, iconDelta) from the dialog's view
 * position, so it has to run after the dialog moves. select and moveSelection drive
 * selectionFactor, whose value is raised to at least 0.3 while the button is focused. tabIndex
 * ties the button to a tab and starts at -1.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class CdSolidButton {

    ConstructionDialog constructionDialog;
    public RectangleYio touchPosition;
    public RectangleYio renderPosition;
    PointYio delta;
    PointYio iconDelta;
    FactorYio selectionFactor;
    boolean focused;
    public int tabIndex;


    public CdSolidButton(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;

        touchPosition = new RectangleYio();
        renderPosition = new RectangleYio();
        delta = new PointYio();
        iconDelta = new PointYio();
        selectionFactor = new FactorYio();
        focused = false;
        tabIndex = -1;
    }


    public double getSelectionFactorValue() {
        // For example, a factor of 0.1 reads as 0.3 while focused, so isSelected is always true
        // for a focused button.
        if (focused) return Math.max(0.3, selectionFactor.get());
        return selectionFactor.get();
    }


    /**
     * Depends only on the tab match and is independent of the focused flag.
     */
    public boolean isInFocus() {
        return tabIndex == constructionDialog.tabsEngineYio.getCurrentTabIndex();
    }


    public boolean isSelected() {
        return getSelectionFactorValue() > 0;
    }


    /**
     * Horizontally a touch counts from x to x + width inclusive; vertically it counts anywhere
     * from y - height to y + height.
     */
    boolean isTouched(PointYio touchPoint) {
        if (touchPoint.x < touchPosition.x) return false;
        if (touchPoint.x > touchPosition.x + touchPosition.width) return false;

        if (touchPoint.y > touchPosition.y + touchPosition.height) return false;
        if (touchPoint.y < touchPosition.y - touchPosition.height) return false;

        return true;
    }


    void move() {
        touchPosition.x = constructionDialog.viewPosition.x + delta.x;
        touchPosition.y = constructionDialog.viewPosition.y + delta.y;

        renderPosition.x = constructionDialog.viewPosition.x + iconDelta.x;
        renderPosition.y = constructionDialog.viewPosition.y + iconDelta.y;
    }


    void moveSelection() {
        selectionFactor.move();
    }


    void select() {
        // The value changes after this only when moveSelection is called.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
    }

}
