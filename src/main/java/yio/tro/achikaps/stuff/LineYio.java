/*
 * Holds two end points and a thickness for drawing; the setters change the existing points in
 * place, so references held to start and finish stay valid.
 */
package yio.tro.achikaps.stuff;

/**
 * A line segment drawn with a thickness; the thickness starts as the screen's border thickness.
 */
public class LineYio {

    public PointYio start;
    public PointYio finish;
    public double thickness;


    public LineYio() {
        start = new PointYio();
        finish = new PointYio();
        thickness = GraphicsYio.borderThickness;
    }


    public void setStart(double x, double y) {
        start.set(x, y);
    }


    public void setFinish(double x, double y) {
        finish.set(x, y);
    }
}
