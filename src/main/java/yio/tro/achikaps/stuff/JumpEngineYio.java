/*
 * Animates one hop. apply() starts it, move() advances it once per call, and getValue() gives the
 * current height, which follows the parabola maxValue * (1 - (2x - 1)^2) as x goes from 0 to 1.
 */
package yio.tro.achikaps.stuff;

import yio.tro.achikaps.RefreshRateDetector;

public class JumpEngineYio {

    boolean needsToMove;
    float value;
    float maxValue;
    float dx;
    float x;
    float temp;


    public void apply(double speed, double height) {
        needsToMove = true;

        value = 0;
        x = 0;
        maxValue = (float) height;

        // The step is scaled by the refresh-rate multiplier. With speed 1 and a multiplier of 1,
        // dx is 0.05, so the hop takes 20 moves.
        dx = (float) (speed * RefreshRateDetector.getInstance().multiplier) / 20f;
    }


    public float getValue() {
        return value;
    }


    public boolean hasToMove() {
        return needsToMove;
    }


    public void move() {
        if (!needsToMove) return;

        x += dx;

        // x is clamped to 1 and the hop stops, so the final value is exactly 0.
        if (x >= 1) {
            x = 1;
            needsToMove = false;
        }

        // At x = 0.5, temp is 0 and the value peaks at maxValue. At x = 0 or 1 it is 0.
        temp = x * 2 - 1;
        value = 1 - temp * temp;

        value *= maxValue;
    }


    public void reset() {
        needsToMove = false;
        value = 0;
    }

}
