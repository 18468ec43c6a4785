/*
 * Small moving point that travels along an enemy link. beginMovement() sets a start point shifted
 * sideways from the first endpoint and the vector to the second endpoint. Each moveVisually() then
 * raises moveValue by moveDelta × game speed and places the unit at hook + moveValue × delta. When
 * moveValue reaches 1, the unit marks itself dead and stops. move() does nothing, so all motion
 * happens in moveVisually().
 */
package yio.tro.achikaps.game.combat.bases;

import yio.tro.achikaps.game.SpeedManager;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class EnemyUnit {

    public float radius;
    public PointYio position;
    boolean alive;
    /**
     * Progress along the path, from 0 at the start to 1 at arrival.
     */
    float moveValue;
    float moveDelta;
    PointYio delta, hook;
    EnemiesManager enemiesManager;
    private final SpeedManager speedManager;
    public EnemyLink currentLink;


    public EnemyUnit(EnemiesManager enemiesManager) {
        this.enemiesManager = enemiesManager;
        speedManager = enemiesManager.gameController.speedManager;
        position = new PointYio();
        moveValue = 0;
        // At speed 1, a trip takes about 1 / 0.01 = 100 calls to moveVisually.
        moveDelta = 0.01f;
        delta = new PointYio();
        hook = new PointYio();

        defaultValues();
    }


    private void checkToDie() {
        if (moveValue == 1) {
            alive = false;
        }
    }


    private void updateMoveValue() {
        moveValue += moveDelta * speedManager.getSpeed();
        // Clamps the overshoot so the final position lands exactly at the end, and kills the unit
        // there.
        if (moveValue > 1) {
            moveValue = 1;
            alive = false;
        }
    }


    private void updatePosition() {
        position.x = hook.x + moveValue * delta.x;
        position.y = hook.y + moveValue * delta.y;
    }


    public void beginMovement(EnemyLink link, boolean forward) {
        // forward runs from one to two, and otherwise from two to one.
        currentLink = link;

        if (forward) {
            beginMovement(link.one.position, link.two.position);
        } else {
            beginMovement(link.two.position, link.one.position);
        }
    }


    public void beginMovement(PointYio startPos, PointYio endPos) {
        alive = true;
        moveValue = 0;
        hook.setBy(startPos);
        double startAngle = startPos.angleTo(endPos);
        // Offset of 1.5 radii perpendicular to the travel direction. Reversing the direction flips
        // the angle by π, so units going opposite ways use opposite sides of the link.
        hook.relocateRadial(1.5 * radius, startAngle - 0.5 * Math.PI);
        delta.x = endPos.x - startPos.x;
        // delta is the full endpoint-to-endpoint vector, so the arrival point is offset by the
        // same amount as the start.
        delta.y = endPos.y - startPos.y;
    }


    /**
     * Returns the unit to an inactive state with no link. The constructor calls this.
     */
    public void defaultValues() {
        hook.reset();
        position.reset();
        delta.reset();
        alive = false;
        radius = GraphicsYio.width * 0.006f;
        currentLink = null;
    }


    public boolean isAlive() {
        return alive;
    }


    public boolean isVisible() {
        return enemiesManager.gameController.isPosInViewFrame(position, radius);
    }


    public void move() {

    }


    public void moveVisually() {
        // Dead units keep their last position and no longer advance.
        if (!alive) return;

        updateMoveValue();
        updatePosition();

        checkToDie();
    }
}
