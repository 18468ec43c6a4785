/*
 * onTouchDown records the start point and time and clears both flags. Each drag and the release
 * set movedTooFar once any point is past the limit, and it stays set for the rest of the touch.
 * onTouchUp then decides clicked, and isClicked keeps that result until the next touch down.
 */
package yio.tro.achikaps.stuff;

/**
 * Tells whether a touch was a click: released soon enough after touching down, and never carried
 * further than a small distance from where it started.
 */
public class ClickDetector {

    /**
     * Milliseconds, as compared with System.currentTimeMillis.
     */
    public static final long MAX_CLICK_TIME = 400;
    public static final double MAX_CLICK_DISTANCE_FACTOR = 0.03;
    PointYio touchDownPoint;
    long touchDownTime;
    boolean movedTooFar;
    boolean clicked;


    public ClickDetector() {
        touchDownPoint = new PointYio();
        touchDownTime = 0;
        movedTooFar = false;
        clicked = false;
    }


    public void onTouchDown(PointYio touchPoint) {
        touchDownPoint.setBy(touchPoint);
        touchDownTime = System.currentTimeMillis();
        movedTooFar = false;
        clicked = false;
    }


    public void onTouchDrag(PointYio touchPoint) {
        checkDistance(touchPoint);
    }


    public void onTouchUp(PointYio touchPoint) {
        checkDistance(touchPoint);
        // With GraphicsYio.width 1000 the limit is 30 units. A release 20 units away after 300 ms
        // is a click, and one after 400 ms is not, because the time test is strict.
        clicked = !movedTooFar && System.currentTimeMillis() - touchDownTime < MAX_CLICK_TIME;
    }


    private void checkDistance(PointYio touchPoint) {
        if (touchDownPoint.distanceTo(touchPoint) > MAX_CLICK_DISTANCE_FACTOR * GraphicsYio.width) {
            movedTooFar = true;
        }
    }


    public boolean isClicked() {
        return clicked;
    }
}
