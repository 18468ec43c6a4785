/*
 * A poolable pair of module references, with a drawing thickness fixed at 0.5% of screen width.
 * contains compares by reference, so it finds a module at either end. reset clears both ends so a
 * reused link holds no stale modules, but it leaves thickness and the owning element as they are.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

/**
 * A line joining two modules (or a module and its base) of the same colour.
 */
public class UdavLink implements ReusableYio {

    UdavElement udavElement;
    public UdavModule one;
    public UdavModule two;
    public float thickness;


    public UdavLink(UdavElement udavElement) {
        this.udavElement = udavElement;
        one = null;
        two = null;
        thickness = 0.005f * GraphicsYio.width;
    }


    boolean contains(UdavModule module) {
        return one == module || two == module;
    }


    @Override
    public void reset() {
        one = null;
        two = null;
    }


    public void setOne(UdavModule one) {
        this.one = one;
    }


    public void setTwo(UdavModule two) {
        this.two = two;
    }
}
