/*
 * Base for the rows of CustomizableListYio. The list attaches itself in addItem, sets
 * positionDelta in its layout pass, calls moveItem each frame and routes touches to onTouchDown,
 * onClicked and onLongTapped; subclasses supply size, render and per-frame behavior. viewPosition
 * is recomputed from the list's viewPosition and scroll hook before each move, and the visibility
 * and hit tests use it.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RenderableTextYio;
import yio.tro.achikaps.stuff.SelectionEngineYio;

/**
 * One row of a CustomizableListYio. The list places it: positionDelta is the offset of the row's
 * bottom left corner from the list's top left, viewPosition is where it is drawn this frame.
 */
public abstract class AbstractCustomListItem {

    /**
     * Null until the list's addItem sets it, also during initialize; getDefaultWidth,
     * updateViewPosition and getGameController need it set.
     */
    public CustomizableListYio customizableListYio;
    public RectangleYio viewPosition;
    public PointYio positionDelta;
    /**
     * Row highlight: selected on touch down, and advanced only while the list is not touched.
     */
    public SelectionEngineYio selectionEngineYio;


    public AbstractCustomListItem() {
        customizableListYio = null;
        viewPosition = new RectangleYio();
        positionDelta = new PointYio();
        selectionEngineYio = new SelectionEngineYio();
        // initialize runs inside this constructor, before subclass field initializers and
        // constructor bodies, so values it puts in subclass fields can be overwritten by them.
        initialize();
    }


    protected abstract void initialize();


    protected abstract double getWidth();


    protected abstract double getHeight();


    public abstract AbstractRenderCustomListItem getRender();


    protected abstract void move();


    protected abstract void onPositionChanged();


    protected abstract void onClicked();


    protected abstract void onLongTapped();


    protected double getDefaultWidth() {
        // The full list width; a row that returns this fills the list.
        return customizableListYio.position.width;
    }


    void setCustomizableListYio(CustomizableListYio customizableListYio) {
        this.customizableListYio = customizableListYio;
    }


    void updateViewPosition() {
        RectangleYio listPosition = customizableListYio.viewPosition;
        viewPosition.width = (float) getWidth();
        viewPosition.height = (float) getHeight();
        // Centered across the list; vertically placed down from the list top by positionDelta.y,
        // then raised by the hook. Example: list y 100, height 500, delta 50, row height 50 and
        // hook 30 give y = 530.
        viewPosition.x = listPosition.x + (listPosition.width - viewPosition.width) / 2;
        viewPosition.y = listPosition.y + listPosition.height - positionDelta.y - viewPosition.height + customizableListYio.hook;
    }


    void moveItem() {
        // Place first, so move and the selection engine see this frame's position.
        updateViewPosition();
        // While a finger is on the list the selection engine is left as it is.
        if (!customizableListYio.touched) {
            selectionEngineYio.move();
        }
        move();
    }


    protected void moveRenderableTextByDefault(RenderableTextYio renderableTextYio) {
        // Puts the text at its own delta from the row's bottom left; call from move, after
        // moveItem has refreshed viewPosition.
        renderableTextYio.position.x = viewPosition.x + renderableTextYio.delta.x;
        renderableTextYio.position.y = viewPosition.y + renderableTextYio.delta.y;
        renderableTextYio.updateBounds();
    }


    protected GameController getGameController() {
        return customizableListYio.menuControllerYio.yioGdxGame.gameController;
    }


    public boolean isCurrentlyVisible() {
        RectangleYio mask = customizableListYio.maskPosition;
        // Only vertical overlap with the list's mask is tested, and touching an edge counts, so
        // partly shown rows are visible.
        if (viewPosition.y > mask.y + mask.height) return false;
        if (viewPosition.y + viewPosition.height < mask.y) return false;
        return true;
    }


    public boolean isTouchedBy(PointYio touchPoint) {
        // Edges are inclusive, against this frame's viewPosition.
        return touchPoint.x >= viewPosition.x
                && touchPoint.x <= viewPosition.x + viewPosition.width
                && touchPoint.y >= viewPosition.y
                && touchPoint.y <= viewPosition.y + viewPosition.height;
    }


    /**
     * Called when a finger lands on the row; by default it lights the row up.
     */
    public void onTouchDown() {
        selectionEngineYio.select();
    }
}
