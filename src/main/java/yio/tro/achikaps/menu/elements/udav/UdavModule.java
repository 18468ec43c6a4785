/*
 * Steers a module of one colour until it settles at a fixed spacing from its closest same-colour
 * module. While in magnet mode each move pulls it closer if it is too far and pushes it away if it
 * is too near, clamping it inside the play zone. It plants as soon as the spacing falls within
 * range and otherwise counts down toward being ready to die. The drawn position eases after the
 * logical one, and planting and death both report back to the element.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class UdavModule {

    UdavElement udavElement;
    public UdavActionType actionType;
    public UdavColor color;
    public PointYio position;
    public PointYio viewPosition;
    public boolean magnetMode;
    public boolean alive;
    private RectangleYio pz;
    public float radius;
    int initialDieCounter;


    public UdavModule(UdavElement udavElement) {
        this.udavElement = udavElement;
        actionType = null;
        color = null;
        position = new PointYio();
        viewPosition = new PointYio();
        magnetMode = true;
        alive = true;

        radius = 0.02f * GraphicsYio.width;
        // Counts down only on moves where the module stays unplanted, so a module in magnet mode
        // for 180 such moves becomes ready to die.
        initialDieCounter = 180;
    }


    private void checkForMagnetMode() {
        if (!magnetMode) return;

        pullCloser();
        pushAway();

        if (isReadyToPlant()) {
            plant();
        } else {
            moveInitialDieCount();
        }
    }


    /**
     * With both radii r, the allowed gap to the closest module runs from 3r to 5r; at a width of
     * 1000, r is 20, so from 60 to 100.
     */
    private float getMaxDelta(UdavModule closestModule) {
        return 4 * radius + closestModule.radius;
    }


    private float getMinDelta(UdavModule closestModule) {
        return 2 * radius + closestModule.radius;
    }


    private void moveInitialDieCount() {
        if (initialDieCounter <= 0) return;

        initialDieCounter--;
    }


    /**
     * Assumes findClosestModule always returns a module. Each call moves a thousandth of the
     * screen width, 1 at a width of 1000, so closing the gap takes many moves.
     */
    private void pullCloser() {
        UdavModule closestModule = udavElement.findClosestModule(color, position);
        if (position.distanceTo(closestModule.position) < getMaxDelta(closestModule)) return;

        double angle = position.angleTo(closestModule.position);
        position.relocateRadial(0.001 * GraphicsYio.width, angle);
        limitByPlayZone();
    }


    private void pushAway() {
        UdavModule closestModule = udavElement.findClosestModule(color, position);
        if (position.distanceTo(closestModule.position) > getMinDelta(closestModule)) return;

        // The angle is taken from the neighbour toward this module, the reverse of pullCloser, so
        // the step points away from it.
        double angle = closestModule.position.angleTo(position);
        position.relocateRadial(0.001 * GraphicsYio.width, angle);
        limitByPlayZone();
    }


    private void updateViewPosition() {
        viewPosition.x += 0.1 * (position.x - viewPosition.x);
        viewPosition.y += 0.1 * (position.y - viewPosition.y);
    }


    public boolean inMagnetMode() {
        return magnetMode;
    }


    boolean isReadyToDie() {
        // A planted module is never ready to die, even when its counter is already zero.
        return initialDieCounter == 0 && magnetMode;
    }


    boolean isReadyToPlant() {
        UdavModule closestModule = udavElement.findClosestModule(color, position);
        // Both bounds are inclusive, so a gap of exactly 3r or 5r still plants.
        if (position.distanceTo(closestModule.position) < getMinDelta(closestModule)) return false;
        if (position.distanceTo(closestModule.position) > getMaxDelta(closestModule)) return false;

        return true;
    }


    void kill() {
        alive = false;
        udavElement.onModuleDeath(this);
    }


    /**
     * Clamps the centre so the whole circle stays inside the zone; the zone is read again on each
     * call, so later changes to it take effect.
     */
    public void limitByPlayZone() {
        pz = udavElement.playZone;
        if (position.x - radius < pz.x) position.x = pz.x + radius;
        if (position.x + radius > pz.x + pz.width) position.x = pz.x + pz.width - radius;
        if (position.y - radius < pz.y) position.y = pz.y + radius;
        if (position.y + radius > pz.y + pz.height) position.y = pz.y + pz.height - radius;
    }


    void move() {
        updateViewPosition();
        checkForMagnetMode();
    }


    void plant() {
        magnetMode = false;
        udavElement.onModulePlanted(this);
    }


    public void setActionType(UdavActionType actionType) {
        this.actionType = actionType;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }
}
