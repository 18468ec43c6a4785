/*
 * One button in the construction dialog. It keeps separate touch and icon rectangles, both moved
 * along with the dialog's view rectangle, plus a selection factor that flashes on tap and a
 * focused flag that keeps a faint highlight.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class CdSolidButton {

    ConstructionDialog constructionDialog;
    public RectangleYio touchPosition;
    public RectangleYio renderPosition;
    PointYio delta; // touchPosition relative to panel
    PointYio iconDelta; // renderPosition relative to panel
    public TextureRegion textureRegion;
    FactorYio selectionFactor;
    boolean focused;
    /**
     * Stays -1 until set from outside this class.
     */
    int tabIndex;


    public CdSolidButton(ConstructionDialog constructionDialog) {
        this.constructionDialog = constructionDialog;
        touchPosition = new RectangleYio();
        renderPosition = new RectangleYio();
        delta = new PointYio();
        iconDelta = new PointYio();
        textureRegion = null;
        selectionFactor = new FactorYio();
        focused = false;
        tabIndex = -1;
    }


    void select(){
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
    }


    boolean isTouched(PointYio touchPoint) {
        // Horizontally the box spans x to x + width, but vertically it reaches one height both
        // above and below y. Example: y = 100 and height = 20 accept touches from 80 to 120.
        if (touchPoint.x < touchPosition.x) return false;
        if (touchPoint.x > touchPosition.x + touchPosition.width) return false;
        if (touchPoint.y > touchPosition.y + touchPosition.height) return false;
        if (touchPoint.y < touchPosition.y - touchPosition.height) return false;
        return true;
    }


    public boolean isSelected() {
        return getSelectionFactorValue() > 0;
    }


    public double getSelectionFactorValue() {
        // A focused button never shows less than 0.3, so isSelected is always true while it is
        // focused.
        if (focused) return Math.max(0.3, selectionFactor.get());
        return selectionFactor.get();
    }


    void move(){
        // Only the x and y are updated here; width and height keep whatever was set from outside.
        touchPosition.x = constructionDialog.viewPosition.x + delta.x;
        touchPosition.y = constructionDialog.viewPosition.y + delta.y;

        renderPosition.x = constructionDialog.viewPosition.x + iconDelta.x;
        renderPosition.y = constructionDialog.viewPosition.y + iconDelta.y;
    }


    void moveSelection(){
        // The selection factor is advanced separately from move, so callers must call both each
        // frame.
        selectionFactor.move();
    }

}
