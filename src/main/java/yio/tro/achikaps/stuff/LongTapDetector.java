/*
 * Tracks one touch from down to up: onTouchDown records where and when, onTouchDrag and onTouchUp
 * can cancel, and move() checks the clock and fires.
 */
package yio.tro.achikaps.stuff;

/**
 * Calls onLongTapDetected once when a touch is held for the delay without moving further than a
 * small distance. move() must run every frame.
 */
public abstract class LongTapDetector {

    public static final long DEFAULT_DELAY = 500;
    public static final double MAX_DISTANCE_FACTOR = 0.03;
    PointYio touchDownPoint;
    long touchDownTime;
    long delay;
    boolean waiting;


    public LongTapDetector() {
        touchDownPoint = new PointYio();
        delay = DEFAULT_DELAY;
        waiting = false;
    }


    public abstract void onLongTapDetected();


    public void onTouchDown(PointYio touchPoint) {
        touchDownPoint.setBy(touchPoint);
        touchDownTime = System.currentTimeMillis();
        waiting = true;
    }


    public void onTouchDrag(PointYio touchPoint) {
        if (!waiting) return;
        // The allowed drift grows with screen width: on a width of 1080 it is 0.03 × 1080 = 32.4.
        if (touchDownPoint.distanceTo(touchPoint) > MAX_DISTANCE_FACTOR * GraphicsYio.width) {
            waiting = false;
        }
    }


    public void onTouchUp(PointYio touchPoint) {
        waiting = false;
    }


    public void move() {
        if (!waiting) return;
        // With the default delay of 500 the callback comes on the first move() at least half a
        // second after touch down.
        if (System.currentTimeMillis() - touchDownTime < delay) return;

        // Cleared before the callback so the long tap fires only once per touch, even if move()
        // runs again right after.
        waiting = false;
        onLongTapDetected();
    }


    public void setDelay(long delay) {
        this.delay = delay;
    }
}
