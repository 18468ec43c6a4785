/*
 * An animation value that owners step each frame with move() and read with get(). appear and
 * destroy set gravity, whose sign picks the target and whose size is the speed; behavior, dy,
 * speed and the smooth-path fields carry the motion from one move to the next. Setting the value
 * directly restarts the smooth path from there.
 */
package yio.tro.achikaps.stuff.factor_yio;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * A value between 0 and 1 that moves one step per move() call: appear() sends it towards 1 and
 * destroy() towards 0. The behaviour type picks the motion: 0 linear, 1 accelerating from its
 * current speed, 3 fast start that slows down near the end, any other type smooth at both ends.
 * Steps scale with the refresh rate multiplier. At an end the value is exactly 0 or 1.
 */
public class FactorYio {

    public static final int BEHAVIOR_LINEAR = 0;
    public static final int BEHAVIOR_ACCELERATING = 1;
    public static final int BEHAVIOR_APPROACH = 3;
    private static final double LINEAR_STEP = 0.1;
    private static final double ACCELERATION = 0.01;
    private static final double APPROACH_RATE = 0.15;
    private static final double APPROACH_SNAP = 0.005;
    private static final double SMOOTH_STEP = 0.04;

    float value;
    double dy;
    double gravity;
    int behavior;
    double speed;
    float smoothStart;
    double smoothProgress;


    public FactorYio() {
        reset();
    }


    public void reset() {
        value = 0;
        dy = 0;
        gravity = 0;
        behavior = BEHAVIOR_LINEAR;
        speed = 0;
        resetSmoothPath();
    }


    public void appear(int behavior, double speed) {
        launch(behavior, speed, 1);
    }


    public void destroy(int behavior, double speed) {
        launch(behavior, speed, -1);
    }


    private void launch(int behavior, double speed, int direction) {
        this.behavior = behavior;
        this.speed = speed;
        // gravity 0, after reset or stop, makes hasToMove false, so move() does nothing until the
        // next launch.
        gravity = direction * speed;
        resetSmoothPath();

        switch (behavior) {
            case BEHAVIOR_LINEAR:
                // At speed 1 this is 0.1 per move at multiplier 1, so 0 to 1 takes about 10 moves.
                dy = gravity * LINEAR_STEP;
                break;
            case BEHAVIOR_ACCELERATING:
                // Speed already in the same direction is kept, so a relaunch continues without a
                // jolt; only speed against the new direction is dropped.
                if (dy * direction < 0) {
                    dy = 0;
                }
                break;
            default:
                dy = 0;
                break;
        }
    }


    /**
     * Returns false when the factor has nothing to do.
     */
    public boolean move() {
        if (!hasToMove()) return false;

        float multiplier = RefreshRateDetector.getInstance().multiplier;
        float target = getTarget();

        switch (behavior) {
            case BEHAVIOR_LINEAR:
                dy = gravity * LINEAR_STEP;
                value += dy * multiplier;
                break;
            case BEHAVIOR_ACCELERATING:
                // Speed grows by 0.01 × speed each move: from rest at speed 1 the value after n
                // moves is 0.01·n(n+1)/2, reaching 1 on the 14th move.
                dy += gravity * ACCELERATION * multiplier;
                value += dy * multiplier;
                break;
            case BEHAVIOR_APPROACH:
                // Each move covers a fraction of the rest of the way, capped at all of it so a
                // large speed cannot overshoot; at speed 1 that is 15 %, and the snap below ends
                // it after 33 moves.
                double rate = Math.min(1, APPROACH_RATE * speed * multiplier);
                dy = (target - value) * rate;
                value += dy;
                // Without the snap the value would only approach the target and hasToMove would
                // stay true.
                if (Math.abs(target - value) < APPROACH_SNAP) {
                    value = target;
                }
                break;
            default:
                smoothProgress = Math.min(1, smoothProgress + SMOOTH_STEP * speed * multiplier);
                // Smoothstep 3p² − 2p³: slow at both ends, and p 0.5 gives halfway. At speed 1
                // progress rises 0.04 per move and ends in about 25 moves.
                double eased = smoothProgress * smoothProgress * (3 - 2 * smoothProgress);
                float previous = value;
                value = (float) (smoothStart + (target - smoothStart) * eased);
                // Math.min gives exactly 1 at the end, so this exact test is reached and the value
                // lands on the target despite float rounding.
                if (smoothProgress == 1) {
                    value = target;
                }
                dy = value - previous;
                break;
        }

        limitValue();
        return true;
    }


    private void limitValue() {
        // Each side clamps only while heading toward it, so a value set above 1 is left alone by
        // destroy's lower clamp.
        if (gravity > 0 && value >= 1) {
            value = 1;
            dy = 0;
        }
        if (gravity < 0 && value <= 0) {
            value = 0;
            dy = 0;
        }
    }


    private float getTarget() {
        if (gravity > 0) return 1;
        return 0;
    }


    private void resetSmoothPath() {
        smoothStart = value;
        smoothProgress = 0;
    }


    public boolean hasToMove() {
        if (gravity > 0 && value < 1) return true;
        if (gravity < 0 && value > 0) return true;
        return false;
    }


    /**
     * The factor keeps its value and stays where it is until the next appear or destroy.
     */
    public void stop() {
        gravity = 0;
        dy = 0;
    }


    public float get() {
        return value;
    }


    public void setValue(double value) {
        this.value = (float) value;
        // The smooth path restarts from here, so a smooth motion under way continues from the new
        // value.
        resetSmoothPath();
    }


    public void setValues(double value, double dy) {
        setValue(value);
        this.dy = dy;
    }


    public void setDy(double dy) {
        this.dy = dy;
    }


    public double getGravity() {
        return gravity;
    }


    public boolean isInAppearState() {
        return gravity > 0;
    }


    public boolean isInDestroyState() {
        return gravity < 0;
    }


    public void saveTo(NodeYio<String, String> node) {
        // Only value and dy are stored; gravity and behavior are not in the save.
        node.addChild("value", value);
        node.addChild("dy", dy);
    }


    @Override
    public String toString() {
        return "[Factor: " + value + ", dy=" + dy + ", gravity=" + gravity + "]";
    }
}
