/*
 * A mutable 2D point in float precision with in-place moves, turns, distances and angles; set,
 * setBy and add return the point itself so calls can be chained, and saveTo and loadFrom keep it
 * in the save tree.
 */
package yio.tro.achikaps.stuff;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class PointYio {

    public float x;
    public float y;


    public PointYio() {
        reset();
    }


    public PointYio(double x, double y) {
        set(x, y);
    }


    public void reset() {
        x = 0;
        y = 0;
    }


    public PointYio set(double x, double y) {
        // Doubles are narrowed to float, so precision beyond float is lost.
        this.x = (float) x;
        this.y = (float) y;
        return this;
    }


    public PointYio setBy(PointYio pointYio) {
        x = pointYio.x;
        y = pointYio.y;
        return this;
    }


    public PointYio add(PointYio pointYio) {
        x += pointYio.x;
        y += pointYio.y;
        return this;
    }


    public void relocateRadial(double distance, double angle) {
        // angle is in radians from the positive x axis: distance 2 at angle π/2 moves (1, 1) to
        // about (1, 3).
        x += distance * Math.cos(angle);
        y += distance * Math.sin(angle);
    }


    /**
     * Turns the point about the origin by angle radians.
     */
    public void rotate(double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Both new values come from the old x and y, hence the temporaries: angle π/2 turns (1, 0)
        // into about (0, 1).
        double newX = x * cos - y * sin;
        double newY = x * sin + y * cos;
        set(newX, newY);
    }


    public float distanceTo(PointYio pointYio) {
        return (float) Yio.distance(x, y, pointYio.x, pointYio.y);
    }


    /**
     * The same distance as distanceTo, worked out in float arithmetic only.
     */
    public float fastDistanceTo(PointYio pointYio) {
        float dx = pointYio.x - x;
        float dy = pointYio.y - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }


    public double angleTo(PointYio pointYio) {
        return Yio.angle(x, y, pointYio.x, pointYio.y);
    }


    public void saveTo(NodeYio<String, String> node) {
        // Each coordinate becomes a leaf child keyed "x" or "y" holding its text form.
        node.addChild("x", x);
        node.addChild("y", y);
    }


    public void loadFrom(NodeYio<String, String> node) {
        // The node must hold both children; getChild returns null for a missing one and the call
        // on it then throws.
        x = node.getChild("x").getFloatValue();
        y = node.getChild("y").getFloatValue();
    }


    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
