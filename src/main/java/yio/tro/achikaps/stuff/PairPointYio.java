/*
 * Holds two points, both created at construction at the origin (0, 0).
 */
package yio.tro.achikaps.stuff;

public class PairPointYio {

    public PointYio one;
    public PointYio two;


    public PairPointYio() {
        one = new PointYio();
        two = new PointYio();
    }
}
