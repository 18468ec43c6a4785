/*
 * Represents one building entry in a construction tab, holding its command, texture and rectangle
 * in tab-local coordinates. The owning tab supplies the screen offset, so isTouched subtracts
 * ltuTab.viewPosition while updateViewPosition adds it. Setting the position or touch offset
 * rebuilds touchArea, and select starts a fading highlight that moveSelection must advance each
 * frame.
 */
package yio.tro.achikaps.menu.elements.gameplay.construction_dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class LtuButton {


    LtuTab ltuTab;
    public String command;
    public RectangleYio position;
    public TextureRegion textureRegion;
    FactorYio selectionFactor;
    boolean selected;
    PointYio convertedTouch;
    public RectangleYio viewPosition;
    float touchOffset;
    public RectangleYio touchArea;


    public LtuButton(LtuTab ltuTab) {
        this.ltuTab = ltuTab;

        selectionFactor = new FactorYio();
        selected = false;
        convertedTouch = new PointYio();
        viewPosition = new RectangleYio();
        touchArea = new RectangleYio();
    }


    /**
     * Grows position by touchOffset on every side. For example, a 100x50 rectangle at (10,20) with
     * offset 5 becomes 110x60 at (5,15), so touches just outside the drawn button still count.
     */
    private void updateTouchArea() {
        touchArea.setBy(position);
        touchArea.x -= touchOffset;
        touchArea.y -= touchOffset;
        touchArea.width += 2 * touchOffset;
        touchArea.height += 2 * touchOffset;
    }


    void deselect() {
        selectionFactor.setValues(0, 0);
        selected = false;
    }


    public FactorYio getSelectionFactor() {
        return selectionFactor;
    }


    public String getText() {
        return LanguagesManager.getInstance().getString(command);
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public boolean isSelected() {
        return selected;
    }


    /**
     * Screen coordinates are shifted into tab space by subtracting the tab's view origin before
     * they are tested against touchArea.
     */
    public boolean isTouched(int x, int y) {
        convertedTouch.x = x - ltuTab.viewPosition.x;
        convertedTouch.y = y - ltuTab.viewPosition.y;
        return touchArea.isPointInside(convertedTouch);
    }


    public void moveSelection() {
        if (!selected) return;

        selectionFactor.move();

        if (selectionFactor.get() == 0) {
            selected = false;
        }
    }


    public void onPositionChanged() {
        updateTouchArea();
    }


    /**
     * Starts the factor at 1 and sets it decaying, so repeated moveSelection calls fade the
     * highlight out and then clear selected.
     */
    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1d);
        selected = true;
    }


    public void setCommand(String command) {
        this.command = command;
    }


    public void setPosition(RectangleYio position) {
        this.position = position;
        setTouchOffset(GraphicsYio.width * 0.010f);
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
        onPositionChanged();
    }


    /**
     * Gives screen-space bounds that include the touch margin, taken from the tab's current view
     * origin. It must be called again whenever the tab moves.
     */
    public void updateViewPosition() {
        viewPosition.x = ltuTab.viewPosition.x + position.x - touchOffset;
        viewPosition.y = ltuTab.viewPosition.y + position.y - touchOffset;
        viewPosition.width = position.width + 2 * touchOffset;
        viewPosition.height = position.height + 2 * touchOffset;
    }
}
