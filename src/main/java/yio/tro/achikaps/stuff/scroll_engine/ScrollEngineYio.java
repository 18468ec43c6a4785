/*
 * Drives one-dimensional scrolling frame by frame: input calls onTouchDown, setSpeed and
 * onTouchUp, and move runs once per frame to apply inertia or to pull the slider back. The
 * slider's position is its start a, and its allowed range runs from getLowestPosition to
 * getHighestPosition, both derived from limits and the slider length. The slider and limits
 * segments are the shared state that every method reads and moves, and getSlider returns the live
 * slider object that this engine keeps moving.
 */
package yio.tro.achikaps.stuff.scroll_engine;

/**
 * Scrolls a window (the slider) over content that spans the limits. While touched, each speed
 * set moves the slider at once; released, it glides on with its speed, losing the friction part
 * of it every move. Past its range it goes at most softLimitOffset, and once released it is
 * pulled back. When the content is shorter than the window, any place that keeps all of it in
 * view is in range.
 */
public class ScrollEngineYio {

    /**
     * Share of the remaining gap to the in-range target closed per move during correction; e.g.
     * slider.a 120 and target 100 give 120 + (100 - 120) * 0.2 = 116.
     */
    private static final double CORRECTION_RATE = 0.2;
    /**
     * Speed kept per move while touched, so a finger that stops moving leaves little speed for the
     * fling after release.
     */
    private static final double TOUCHED_SPEED_DECAY = 0.6;
    /**
     * Free speed below this is set to zero, so the glide ends instead of shrinking forever.
     */
    private static final double MIN_SPEED = 0.01;
    SegmentYio slider;
    SegmentYio limits;
    double speed;
    /**
     * Fraction of speed lost per free move; with 0 the glide stops only at the soft band edge,
     * with 1 it stops after one move.
     */
    double friction;
    double softLimitOffset;
    boolean touched;


    public ScrollEngineYio() {
        slider = new SegmentYio();
        limits = new SegmentYio();
        speed = 0;
        friction = 0;
        softLimitOffset = 0;
        touched = false;
    }


    public void move() {
        if (touched) {
            speed *= TOUCHED_SPEED_DECAY;
            return;
        }

        // Out of range and released: any speed is discarded and the slider eases toward the
        // nearest in-range position instead of gliding.
        if (isInSoftCorrectionMode()) {
            speed = 0;
            double target = getClosestPositionInRange();
            double a = slider.a + (target - slider.a) * CORRECTION_RATE;
            // Snaps once within one unit, because the geometric approach alone would never land
            // exactly and correction would never end.
            if (Math.abs(target - a) < 1) {
                a = target;
            }
            slider.moveTo(a);
            return;
        }

        if (speed == 0) return;

        slider.moveTo(slider.a + speed);
        speed *= 1 - friction;
        if (Math.abs(speed) < MIN_SPEED) {
            speed = 0;
        }
        // Clamps the glide to the soft band and stops it there; the next move then starts
        // correction.
        limitBySoftOffset();
    }


    private double getLowestPosition() {
        // With content longer than the window, e.g. limits 0..1000 and slider length 200, the
        // range is 0..800; with shorter content, e.g. limits 0..100 and length 200, it becomes
        // -100..0, and min/max keep it ordered.
        return Math.min(limits.a, limits.b - slider.getLength());
    }


    private double getHighestPosition() {
        return Math.max(limits.a, limits.b - slider.getLength());
    }


    private double getClosestPositionInRange() {
        // Clamps slider.a into the range; e.g. range 0..800 and slider.a 850 give 800.
        return Math.max(getLowestPosition(), Math.min(getHighestPosition(), slider.a));
    }


    private void limitBySoftOffset() {
        // Each side is checked separately, and speed is zeroed only when the slider actually
        // reached a band edge.
        if (slider.a < getLowestPosition() - softLimitOffset) {
            slider.moveTo(getLowestPosition() - softLimitOffset);
            speed = 0;
        }
        if (slider.a > getHighestPosition() + softLimitOffset) {
            slider.moveTo(getHighestPosition() + softLimitOffset);
            speed = 0;
        }
    }


    public boolean isInSoftCorrectionMode() {
        return slider.a < getLowestPosition() || slider.a > getHighestPosition();
    }


    /**
     * True while the window is past the top end of its range.
     */
    public boolean isOverTop() {
        return slider.a > getHighestPosition();
    }


    public void onTouchDown() {
        touched = true;
        // Drops any glide so a touch stops the content at once.
        speed = 0;
    }


    public void onTouchUp() {
        touched = false;
    }


    public void setSpeed(double speed) {
        this.speed = speed;
        // Once released, the speed only feeds the following move calls.
        if (!touched) return;

        // While touched, the drag applies immediately and is held inside the soft band, but it is
        // not pulled back into range until release.
        slider.moveTo(slider.a + speed);
        limitBySoftOffset();
    }


    public void giveImpulse(double impulse) {
        // Adds to any speed in progress; move applies it only while released and in range, since
        // correction discards speed.
        speed += impulse;
    }


    /**
     * Puts the window back in range at once and drops any speed that pushes it out again.
     */
    public void hardCorrection() {
        // The checks use <= and >=, so a slider resting exactly on a bound still loses outward
        // speed; when the range shrinks to one point both branches run.
        if (slider.a <= getLowestPosition()) {
            slider.moveTo(getLowestPosition());
            if (speed < 0) speed = 0;
        }
        if (slider.a >= getHighestPosition()) {
            slider.moveTo(getHighestPosition());
            if (speed > 0) speed = 0;
        }
    }


    public void resetToTop() {
        speed = 0;
        // limits.b minus the length is the highest position only when content is longer than the
        // window, otherwise it is the lowest; no clamp follows, unlike hardCorrection.
        slider.moveTo(limits.b - slider.getLength());
    }


    public void resetToBottom() {
        speed = 0;
        // limits.a is the lowest position only when content is longer than the window; otherwise
        // it is the highest one.
        slider.moveTo(limits.a);
    }


    public SegmentYio getSlider() {
        return slider;
    }


    public void setSlider(double a, double b) {
        // A new slider length changes the range used by every bound check.
        slider.set(a, b);
    }


    public void setLimits(double a, double b) {
        limits.set(a, b);
    }


    public void setFriction(double friction) {
        this.friction = friction;
    }


    public void setSoftLimitOffset(double softLimitOffset) {
        this.softLimitOffset = softLimitOffset;
    }
}
