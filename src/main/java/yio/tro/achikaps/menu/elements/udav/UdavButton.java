/*
 * Holds one round control on screen with its action type, colour and selection flag. Its drawn
 * size, viewRadius, grows from zero toward radius as appearFactor advances on each move, while
 * touches are tested against the larger fixed touchRadius.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class UdavButton {

    public UdavActionType actionType;
    public UdavColor color;
    public PointYio position;
    public float touchRadius;
    public float radius;
    UdavElement udavElement;
    public float viewRadius;
    public boolean selected;
    FactorYio appearFactor;


    public UdavButton(UdavElement udavElement) {
        this.udavElement = udavElement;
        appearFactor = new FactorYio();
        position = new PointYio();
        // The radius scales with screen width; touchRadius is 1.6 times it, so a width of 1000
        // gives radius 30 and a touch circle of 48.
        radius = 0.03f * GraphicsYio.width;
        touchRadius = 1.6f * radius;
        actionType = null;
        color = null;
        selected = false;

        appear();
    }


    private void updateViewRadius() {
        viewRadius = radius * appearFactor.get();
    }


    /**
     * Restarts the grow-in animation from zero, which also runs once from the constructor.
     */
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
        viewRadius = 0;
    }


    public boolean isSelected() {
        return selected;
    }


    boolean isTouched(PointYio touchPoint) {
        // Uses a strict comparison, so a touch exactly touchRadius away does not count.
        float distance = position.distanceTo(touchPoint);
        return distance < touchRadius;
    }


    void move() {
        appearFactor.move();
        updateViewRadius();
    }


    /**
     * Flips the flag rather than setting it, so a second call deselects.
     */
    void select() {
        selected = !selected;
    }


    public void setActionType(UdavActionType actionType) {
        this.actionType = actionType;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    public void setPosition(double x, double y) {
        position.set(x, y);
    }
}
