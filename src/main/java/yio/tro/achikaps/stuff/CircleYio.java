/*
 * Holds a circle as a reusable object: a centre point, a float radius and a rotation angle in
 * radians, which GraphicsYio.drawByCircle passes on for drawing. Setters return this so calls can
 * be chained.
 */
package yio.tro.achikaps.stuff;

import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class CircleYio implements ReusableYio{

    public PointYio center;
    public float radius;
    public double angle;


    public CircleYio() {
        center = new PointYio();
        reset();
    }


    public CircleYio(double x, double y, double radius) {
        this();
        set(x, y, radius);
    }


    @Override
    public void reset() {
        // Resetting clears the radius and angle but leaves the centre coordinates as they were.
        radius = 0;
        angle = 0;
    }


    public CircleYio set(double x, double y, double radius) {
        center.set(x, y);
        setRadius(radius);
        return this;
    }


    public CircleYio setAngle(double angle) {
        this.angle = angle;
        return this;
    }


    /**
     * Copies the centre, radius and angle from the other circle.
     */
    public CircleYio setBy(CircleYio circleYio) {
        set(circleYio.center.x, circleYio.center.y, circleYio.radius);
        setAngle(circleYio.angle);
        return this;
    }


    public CircleYio setRadius(double radius) {
        // The radius is narrowed to float, so double precision is lost here.
        this.radius = (float) radius;
        return this;
    }


    @Override
    public String toString() {
        return "[CircleYio: " + center + ", radius=" + radius + "]";
    }
}
