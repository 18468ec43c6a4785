/*
 * touchDown resets the detector. touchDrag ignores points closer than the threshold, fixes the
 * direction on the first point beyond it, and ignores every later drag until the next touchDown.
 */
package yio.tro.achikaps.stuff;

/**
 * Decides once per touch whether a drag goes mostly up-down or mostly sideways, as soon as the
 * finger is a small distance away from where it touched down.
 */
public class DirectionDetector {

    public static final double DETECTION_DISTANCE_FACTOR = 0.02;
    PointYio touchDownPoint;
    boolean detected;
    boolean directionVertical;


    public DirectionDetector() {
        touchDownPoint = new PointYio();
        detected = false;
        directionVertical = false;
    }


    public void touchDown(PointYio touchPoint) {
        touchDownPoint.setBy(touchPoint);
        detected = false;
        directionVertical = false;
    }


    public void touchDrag(PointYio touchPoint) {
        if (detected) return;
        // With GraphicsYio.width 1000 the threshold is 20 units.
        if (touchDownPoint.distanceTo(touchPoint) < DETECTION_DISTANCE_FACTOR * GraphicsYio.width) return;

        detected = true;
        // Ties count as sideways: a move of 10 up and 10 across is not vertical.
        directionVertical = Math.abs(touchPoint.y - touchDownPoint.y) > Math.abs(touchPoint.x - touchDownPoint.x);
    }


    public boolean isDetected() {
        return detected;
    }


    public boolean isDirectionVertical() {
        return directionVertical;
    }
}
