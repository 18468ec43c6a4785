/*
 * Holds a mutable interval whose start a locates it and whose length, b minus a, stays the same
 * when it is moved.
 */
package yio.tro.achikaps.stuff.scroll_engine;

/**
 * A stretch from a to b on a line.
 */
public class SegmentYio {

    public double a;
    public double b;


    public void set(double a, double b) {
        this.a = a;
        this.b = b;
    }


    public double getLength() {
        return b - a;
    }


    /**
     * Shifts the segment, keeping its length.
     */
    public void moveTo(double a) {
        // The length is read before set changes b, so the shift keeps it exactly.
        double length = getLength();
        set(a, a + length);
    }
}
