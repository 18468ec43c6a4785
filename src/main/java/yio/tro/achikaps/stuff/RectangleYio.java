/*
 * An axis-aligned rectangle with its corner at (x, y) and its size kept as floats; the setters
 * return the rectangle so calls chain.
 */
package yio.tro.achikaps.stuff;

public class RectangleYio {

    public float x;
    public float y;
    public float width;
    public float height;


    public RectangleYio() {
        reset();
    }


    public RectangleYio(double x, double y, double width, double height) {
        set(x, y, width, height);
    }


    public void reset() {
        set(0, 0, 0, 0);
    }


    public RectangleYio set(double x, double y, double width, double height) {
        this.x = (float) x;
        this.y = (float) y;
        this.width = (float) width;
        this.height = (float) height;
        return this;
    }


    public RectangleYio setBy(RectangleYio rectangleYio) {
        return set(rectangleYio.x, rectangleYio.y, rectangleYio.width, rectangleYio.height);
    }


    /**
     * Takes the square that bounds the circle.
     */
    public RectangleYio setBy(CircleYio circleYio) {
        // Example: center (5, 5) and radius 2 give x 3, y 3, width 4, height 4.
        return set(circleYio.center.x - circleYio.radius, circleYio.center.y - circleYio.radius, 2 * circleYio.radius, 2 * circleYio.radius);
    }


    /**
     * Moves every side outward by delta; a negative delta shrinks the rectangle about its center.
     */
    public void increase(double delta) {
        set(x - delta, y - delta, width + 2 * delta, height + 2 * delta);
    }


    public boolean isPointInside(PointYio pointYio) {
        // Edges count as inside. A negative width or height makes every test fail, as after
        // increase(-6) on a rectangle 10 wide, which leaves width -2.
        return pointYio.x >= x && pointYio.x <= x + width && pointYio.y >= y && pointYio.y <= y + height;
    }


    @Override
    public String toString() {
        return "[Rect: " + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
