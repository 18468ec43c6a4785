/*
 * A slower, larger fighter with its own brain. It fires every 75 ticks, steers straight at its
 * target, and hovers at the edge of its reach unless the target is a turret. A single fan point
 * sits ahead of it along the view heading and is refreshed on every move and in editor mode.
 */
package yio.tro.achikaps.game.combat;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.planets.LaserPlanet;
import yio.tro.achikaps.game.game_objects.planets.TurretPlanet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class EnemyHelicopter extends EnemyFighter {


    double minUpdateSpeed;
    public double fanAngle;
    public double fanDelta;
    public PointYio fanPosition;


    public EnemyHelicopter(EnemiesManager enemiesManager) {
        super(enemiesManager);

        radius = 0.03f * GraphicsYio.width;
        // Top speed is a tenth of the radius, against 0.7 for a drone, so helicopters approach
        // slowly.
        maxSpeed = radius * 0.1d;
        minUpdateSpeed = maxSpeed / 100;
        fanAngle = Yio.getRandomAngle();
        fanDelta = radius * 0.2f;
        fanPosition = new PointYio();
        reachRadius = LaserPlanet.REACH_RADIUS + 0.05f * GraphicsYio.width;
    }


    @Override
    protected boolean isHelicopter() {
        return true;
    }


    @Override
    protected int getMaxHp() {
        return 25 * getHpMultiplier();
    }


    @Override
    protected int getFiringFrequency() {
        return 75; // shorter is more frequent
    }


    private double getWalkDistanceToCurrentTarget() {
        // A turret target draws the helicopter in to a third of its reach; any other target makes
        // it stop at the full reach radius.
        if (target instanceof TurretPlanet) {
            return reachRadius / 3;
        } else {
            return reachRadius;
        }
    }


    @Override
    protected EnBrain getEnemyBrain() {
        return new EnBrainHelicopter(this);
    }


    @Override
    public int getType() {
        return 2;
    }


    @Override
    public void move() {
        super.move();

        updateFanAngle();
        updateFanPosition();
    }


    @Override
    public void moveInEditorMode() {
        super.moveInEditorMode();

        fanAngle -= 0.05;
        updateFanPosition();
    }


    @Override
    protected void movePosition() {
        if (hasTarget()) {
            // Within 99% of the reach radius the speed shrinks by 0.85 on each call, and the
            // refresh-rate multiplier is not applied.
            if (distanceTo(target) < reachRadius * 0.99) {
                speed.x *= 0.85;
                speed.y *= 0.85;
            }
        }

        position.x += speed.x;
        position.y += speed.y;

        limitPositionByLevelBounds();
    }


    @Override
    protected void moveToTarget() {
        // No random jitter is added; the speed is nudged toward the target and then capped.
        if (distanceTo(target) < getWalkDistanceToCurrentTarget()) return;

        angle = angleTo(target);

        speed.relocateRadial(gravityToTarget, angle);

        limitSpeed();
    }


    @Override
    protected void onSetPosition(PointYio position) {
        super.onSetPosition(position);

        updateFanPosition();
    }


    private void updateFanAngle() {
        fanAngle -= 0.15;
    }


    private void updateFanPosition() {
        fanPosition.setBy(viewPosition);
        // The fan point lies fanDelta ahead of the view position along the current heading.
        fanPosition.relocateRadial(fanDelta, viewAngle);
    }


    @Override
    protected void updateViewAngle() {
        // When the view position has not moved, the previous heading is kept.
        if (lastViewPosition.x == viewPosition.x && lastViewPosition.y == viewPosition.y) return;

        viewAngle = lastViewPosition.angleTo(viewPosition);
    }
}
