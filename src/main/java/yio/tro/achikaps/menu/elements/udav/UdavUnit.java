/*
 * Pooled unit of one colour that walks in a straight line toward a target inside the play zone.
 * setTarget clamps the target, records the heading once and starts walking; each move then eases
 * the drawn position after the logical one and steps along that heading by at most speed. Killing
 * it reports the death to the element, and reset restores the alive, unwalked state for reuse from
 * the pool.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class UdavUnit extends PosMapObjectYio implements ReusableYio{

    public boolean alive;
    public PointYio viewPosition;
    public float radius;
    public UdavColor color;
    UdavElement udavElement;
    private PointYio position;
    PointYio target;
    boolean hasToWalk;
    float speed;
    private RectangleYio pz;
    float walkDelta;
    double walkAngle;


    public UdavUnit(UdavElement udavElement) {
        this.udavElement = udavElement;
        position = new PointYio();
        viewPosition = new PointYio();
        target = new PointYio();
        // Speed is a fifth of the radius, so at a width of 1000 the radius is 10 and each step is
        // at most 2.
        radius = 0.01f * GraphicsYio.width;
        speed = 0.2f * radius;
    }


    private void updateViewPosition() {
        viewPosition.x += 0.1f * (position.x - viewPosition.x);
        viewPosition.y += 0.1f * (position.y - viewPosition.y);
    }


    /**
     * The heading comes from setTarget, not from the current distance. If the target is 5 away the
     * unit steps 2; once it is 1.5 away it steps that exact 1.5 and stops.
     */
    private void walkToTarget() {
        if (!hasToWalk) return;

        walkDelta = position.distanceTo(target);
        if (walkDelta < speed) {
            hasToWalk = false;
        } else {
            walkDelta = speed;
        }

        position.relocateRadial(walkDelta, walkAngle);
    }


    public boolean isAlive() {
        return alive;
    }


    void kill() {
        alive = false;
        udavElement.onUnitDeath(this);
    }


    public void limitByPlayZone() {
        // Clamps the centre so the whole circle stays inside the zone; setTarget applies the same
        // rule to the target.
        pz = udavElement.playZone;
        if (position.x - radius < pz.x) position.x = pz.x + radius;
        if (position.x + radius > pz.x + pz.width) position.x = pz.x + pz.width - radius;
        if (position.y - radius < pz.y) position.y = pz.y + radius;
        if (position.y + radius > pz.y + pz.height) position.y = pz.y + pz.height - radius;
    }


    public void limitTargetByPlayZone() {
        pz = udavElement.playZone;
        if (target.x - radius < pz.x) target.x = pz.x + radius;
        if (target.x + radius > pz.x + pz.width) target.x = pz.x + pz.width - radius;
        if (target.y - radius < pz.y) target.y = pz.y + radius;
        if (target.y + radius > pz.y + pz.height) target.y = pz.y + pz.height - radius;
    }


    void move() {
        updateViewPosition();
        walkToTarget();
    }


    /**
     * Leaves radius and speed as they were, since they depend only on screen width.
     */
    @Override
    public void reset() {
        position.reset();
        viewPosition.reset();
        target.reset();
        color = null;
        hasToWalk = false;
        alive = true;
    }


    public void setColor(UdavColor color) {
        this.color = color;
    }


    public void setPosition(double x, double y) {
        position.set(x, y);
        limitByPlayZone();
    }


    public void setPosition(PointYio point) {
        position.setBy(point);
        limitByPlayZone();
    }


    public void setTarget(double x, double y) {
        // The target is clamped before the angle is taken, so the heading points at the clamped
        // target and the walk ends inside the zone.
        target.set(x, y);
        limitTargetByPlayZone();
        hasToWalk = true;
        walkAngle = position.angleTo(target);
    }


    /**
     * Feeds the logical position rather than the drawn one into the position map.
     */
    @Override
    protected void updatePosMapPosition() {
        posMapPosition.setBy(position);
    }
}
