/*
 * Rectangular touch region covering one quarter of the element's play zone, tagged with a colour.
 * Its position is computed from two grid indices, and a touch point inside it, edges included,
 * counts as touching it.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class UdavTouchArea {

    UdavElement udavElement;
    public UdavColor color;
    public RectangleYio position;


    public UdavTouchArea(UdavElement udavElement) {
        this.udavElement = udavElement;
        position = new RectangleYio();
    }


    public boolean isTouched(PointYio touchPoint) {
        if (touchPoint.x < position.x) return false;
        if (touchPoint.x > position.x + position.width) return false;
        if (touchPoint.y < position.y) return false;
        if (touchPoint.y > position.y + position.height) return false;

        return true;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    /**
     * With i and j each 0 or 1 the rectangle is one quadrant: a zone at x 0 with width 800 and i
     * equal to 1 gives x 400 and width 400. Other values place it outside the zone.
     */
    public void setPosition(int i, int j) {
        position.width = udavElement.playZone.width / 2  ;
        position.height = udavElement.playZone.height / 2;

        position.x = udavElement.playZone.x + i * position.width;
        position.y = udavElement.playZone.y + j * position.height;
    }
}
