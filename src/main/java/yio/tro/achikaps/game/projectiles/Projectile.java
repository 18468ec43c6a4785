/*
 * A pooled projectile that flies in a straight line between two points and acts when it arrives.
 * launch sets the endpoints and restarts runFactor from 0 toward 1. moveActually advances the
 * factor and calls onReachedTarget once it reaches 1, while moveVisually turns the factor into the
 * on-screen centre.
 */
package yio.tro.achikaps.game.projectiles;

import yio.tro.achikaps.game.AcceleratableYio;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class Projectile implements ReusableYio, AcceleratableYio {

    ProjectilesManager projectilesManager;
    public CircleYio viewPosition;
    PointYio start;
    PointYio finish;
    public boolean alive;
    public ProjectileType type;
    FactorYio runFactor;


    public Projectile(ProjectilesManager projectilesManager) {
        this.projectilesManager = projectilesManager;
        viewPosition = new CircleYio();
        start = new PointYio();
        finish = new PointYio();
        runFactor = new FactorYio();
    }


    private void onReachedTarget() {
        // The projectile is marked dead before its effect runs; a depro projectile then causes a
        // bomb explosion at its centre as last placed by moveVisually.
        kill();
        switch (type) {
            default:
                break;
            case depro:
                projectilesManager.gameController.bombingManager.makeBombExplosion(viewPosition.center, false);
                break;
        }
    }


    private void onTypeSet() {
        switch (type) {
            default:
                break;
        }

        // The radius is 0.0405 of GraphicsYio.width for every type, for example 43.74 when the
        // width is 1080.
        viewPosition.setRadius(0.0405f * GraphicsYio.width);

    }


    private void updateViewPosition() {
        // Linear interpolation: a start of (0, 0), a finish of (100, 50) and a factor of 0.5 give
        // a centre of (50, 25).
        viewPosition.center.x = start.x + runFactor.get() * (finish.x - start.x);
        viewPosition.center.y = start.y + runFactor.get() * (finish.y - start.y);
    }


    public boolean isCurrentlyVisible() {
        return projectilesManager.gameController.cameraController.isCircleInViewFrame(viewPosition);
    }


    public void kill() {
        alive = false;
    }


    public void launch(PointYio from, PointYio to) {
        start.setBy(from);
        finish.setBy(to);
        viewPosition.setAngle(from.angleTo(to));

        runFactor.reset();
        runFactor.appear(0, 1);
    }


    @Override
    public void moveActually() {
        // Returning once the factor is 1 keeps onReachedTarget from firing again on later frames.
        if (runFactor.get() == 1) return;
        runFactor.move();
        if (runFactor.get() == 1) {
            onReachedTarget();
        }
    }


    @Override
    public void moveVisually() {
        updateViewPosition();
    }


    @Override
    public void reset() {
        viewPosition.reset();
        start.reset();
        finish.reset();
        runFactor.reset();

        type = null;
        // Pooled objects come back alive with no type, so setType is needed before arrival, since
        // onReachedTarget switches on type.
        alive = true;
    }


    public void setType(ProjectileType projectileType) {
        type = projectileType;
        onTypeSet();
    }
}
