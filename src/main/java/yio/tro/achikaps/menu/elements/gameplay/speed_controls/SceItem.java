/*
 * A round speed-control item of type PLAY_PAUSE or FAST_FORWARD, with a center, a drawn radius, a
 * touch radius and a highlight factor. select fades through move as on the quick panel buttons.
 */
package yio.tro.achikaps.menu.elements.gameplay.speed_controls;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class SceItem {

    public static final int PLAY_PAUSE = 0;
    public static final int FAST_FORWARD = 1;

    public int type;
    public PointYio position;
    public float radius;
    public float touchRadius;
    public FactorYio selectionFactor;


    public SceItem(int type) {
        this.type = type;

        position = new PointYio();
        radius = 0;
        touchRadius = 0;
        selectionFactor = new FactorYio();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    /**
     * The hit area is a square of half-side touchRadius, not a circle. With touchRadius 20, an
     * offset of (15, 18) hits and (21, 0) misses.
     */
    public boolean isTouched(PointYio currentTouch) {
        if (Math.abs(currentTouch.x - position.x) > touchRadius) return false;
        if (Math.abs(currentTouch.y - position.y) > touchRadius) return false;
        return true;
    }


    void move() {
        selectionFactor.move();
    }


    public void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    public void setRadius(float radius) {
        this.radius = radius;
    }


    public void setTouchRadius(float touchRadius) {
        this.touchRadius = touchRadius;
    }
}
