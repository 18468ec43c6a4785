/*
 * One square button of the quick construction panel, holding a planet type, an offset from the
 * panel, a side length and a selection factor. The panel calls movePosition to place it and select
 * with moveSelection to drive its highlight, which isSelected reports while the factor is above
 * zero.
 */
package yio.tro.achikaps.menu.elements.gameplay.quick_construction;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class QcButton {

    QuickConstructionPanel quickConstructionPanel;
    public RectangleYio position;
    PointYio delta;
    public FactorYio selectFactor;
    public int planetType;
    float size;
    public boolean visible; // counting build permissions


    public QcButton(QuickConstructionPanel quickConstructionPanel) {
        this.quickConstructionPanel = quickConstructionPanel;
        position = new RectangleYio();
        delta = new PointYio();
        selectFactor = new FactorYio();
        planetType = -1;
        size = 0;
        visible = false;
    }


    public boolean isSelected() {
        return selectFactor.get() > 0;
    }


    boolean isTouchInside(PointYio touchPoint) {
        return position.isPointInside(touchPoint);
    }


    /**
     * Adds delta to the panel's current corner, so the panel's position must be updated first. The
     * result is a square of side size.
     */
    void movePosition() {
        position.x = quickConstructionPanel.position.x + delta.x;
        position.y = quickConstructionPanel.position.y + delta.y;
        position.width = size;
        position.height = position.width;
    }


    void moveSelection() {
        selectFactor.move();
    }


    /**
     * Sets the factor to 1, then starts destroying it. The highlight lasts only until repeated
     * moveSelection calls bring the factor back to zero.
     */
    void select() {
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 2);
    }


    public void setDelta(float dx, float dy) {
        delta.set(dx, dy);
    }


    public void setPlanetType(int planetType) {
        this.planetType = planetType;
    }


    public void setSize(float size) {
        this.size = size;
    }
}
