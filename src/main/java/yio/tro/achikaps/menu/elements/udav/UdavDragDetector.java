/*
 * Turns a touch gesture into a drag target for one colour's base. Touch down records the start,
 * drag updates the finger point, and once the finger has moved more than a tenth of the screen
 * width the drag becomes active. Touch up marks it detected only if it was active, and each move
 * eases a drawn target point toward the computed target. The colour must be set first, because
 * every target update looks up that colour's base.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class UdavDragDetector {

    UdavElement udavElement;
    public UdavColor color;
    public PointYio touchDownPoint;
    public PointYio targetPoint;
    public PointYio currentPoint;
    public PointYio viewTargetPoint;
    boolean detected;
    public float targetRadius;
    public float thickness;
    boolean active;


    public UdavDragDetector(UdavElement udavElement) {
        this.udavElement = udavElement;
        color = null;
        touchDownPoint = new PointYio();
        targetPoint = new PointYio();
        currentPoint = new PointYio();
        viewTargetPoint = new PointYio();
        detected = false;
        active = false;

        targetRadius = 0.06f * GraphicsYio.width;
        thickness = targetRadius / 4;
    }


    private void checkToActivate() {
        if (active) return;

        // The threshold scales with screen width, so on a 1000-wide screen the finger must move
        // over 100 from where it went down.
        if (touchDownPoint.distanceTo(currentPoint) > 0.1f * GraphicsYio.width) {
            active = true;
            // Starts the drawn target at the base so it glides out from there.
            viewTargetPoint.setBy(udavElement.getBase(color).position);
        }
    }


    public boolean isActive() {
        return active;
    }


    boolean isDetected() {
        return detected;
    }


    void move() {
        if (!active) return;

        // Each move closes 10% of the remaining gap, so the drawn point approaches the target
        // without a fixed arrival time.
        viewTargetPoint.x += 0.1 * (targetPoint.x - viewTargetPoint.x);
        viewTargetPoint.y += 0.1 * (targetPoint.y - viewTargetPoint.y);
    }


    void onTouchDown(PointYio touchPoint) {
        // Clears the previous gesture's result so an old drag is not reported again.
        detected = false;
        active = false;
        touchDownPoint.setBy(touchPoint);
        currentPoint.setBy(touchPoint);
        updateTargetPoint();
    }


    void onTouchDrag(PointYio touchPoint) {
        currentPoint.setBy(touchPoint);
        checkToActivate();
        updateTargetPoint();
    }


    void onTouchUp(PointYio touchPoint) {
        currentPoint.setBy(touchPoint);
        updateTargetPoint();
        // A short tap that never passed the activation distance is not reported as a drag.
        if (active) {
            detected = true;
        }
        active = false;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    /**
     * Projects the finger point outward from the base at three times its distance: base (100,100)
     * with the finger at (110,100) gives a target of (130,100).
     */
    void updateTargetPoint() {
        PointYio basePosition = udavElement.getBase(color).position;
        float distance = basePosition.distanceTo(currentPoint);
        double angle = basePosition.angleTo(currentPoint);

        targetPoint.setBy(basePosition);
        targetPoint.relocateRadial(distance*3, angle);
    }
}
