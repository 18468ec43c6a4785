/*
 * Pooled circular pulse at a point whose drawn radius grows from zero to its set radius as
 * moveFactor advances. The owner sets the radius to start the animation, calls move each update
 * and removes the effect once the factor reaches exactly 1.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class UdavEffect implements ReusableYio {

    public PointYio position;
    public float viewRadius;
    float radius;
    public FactorYio moveFactor;
    UdavElement udavElement;


    public UdavEffect(UdavElement udavElement) {
        this.udavElement = udavElement;
        position = new PointYio();
        moveFactor = new FactorYio();
    }


    boolean isReadyToDie() {
        return moveFactor.get() == 1;
    }


    void move() {
        moveFactor.move();

        viewRadius = radius * moveFactor.get();
    }


    /**
     * Clears the fields so a reused object starts without an old size or place; the factor
     * restarts in setRadius.
     */
    @Override
    public void reset() {
        viewRadius = 0;
        radius = 0;
        position.reset();
    }


    public void setRadius(float radius) {
        this.radius = radius;
        viewRadius = 0;
        moveFactor.setValues(0, 0);
        moveFactor.appear(3, 2);
    }
}
