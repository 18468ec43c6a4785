/*
 * Runs one repeating army dispatch for a single colour toward a stored target point. The owning
 * element calls move on each update; nothing happens until setTarget or setActive switches the
 * sender on, and then the repeat helper triggers sendArmy, which passes the current colour and
 * target back to the element.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class UdavArmySender {

    UdavElement udavElement;
    boolean active;
    PointYio target;
    UdavColor color;
    RepeatYio<UdavArmySender> repeatSend;


    public UdavArmySender(UdavElement udavElement) {
        this.udavElement = udavElement;
        active = false;
        target = new PointYio();
        color = null;

        // The anonymous RepeatYio, built with this sender and 30, reaches the sender through
        // parent and sends the army each time it fires.
        repeatSend = new RepeatYio<UdavArmySender>(this, 30) {
            @Override
            public void performAction() {
                parent.sendArmy();
            }
        };
    }


    void move() {
        if (!active) return;

        repeatSend.move();
    }


    void sendArmy() {
        udavElement.sendArmy(color, target);
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    /**
     * Copies the coordinates into the existing point, so the caller's point can change later
     * without moving the target, and starts sending.
     */
    public void setTarget(PointYio target) {
        this.target.setBy(target);
        active = true;
    }
}
