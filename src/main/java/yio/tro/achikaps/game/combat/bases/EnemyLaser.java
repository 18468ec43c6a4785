/*
 * Enemy planet that shoots down bomber planes. Each move() advances repeatFire, created with
 * period 15, and that repeat calls checkToFire. checkToFire picks the closest living plane and
 * fires only if it lies within 0.7 of REACH_RADIUS. Each shot fires a laser bullet, kills the
 * plane in the same call, counts a frag and spawns an explosion at the plane.
 */
package yio.tro.achikaps.game.combat.bases;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.combat.bombing.BomberPlane;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class EnemyLaser extends AbstractEnemyPlanet {

    /**
     * The reported reach, 0.7 of screen width. Actual firing uses a tighter limit.
     */
    public static final float REACH_RADIUS = 0.7f * GraphicsYio.width;
    /**
     * Number of planes this laser has killed, incremented once per shot.
     */
    public int frags;
    RepeatYio<EnemyLaser> repeatFire;

    public EnemyLaser(GameController gameController) {
        super(gameController);
        this.frags = 0;

        initRepeats();
    }


    private void applyFire(BomberPlane plane) {
        gameController.bulletsManager.fireLaserBullet(this, plane, 25);
        // The plane dies here at once, in the same call that fires the bullet.
        plane.kill();
        frags++;
        gameController.explosionManager.makeExplosion(plane.position.x, plane.position.y, plane.getRadius(), 2, 25, 3);
    }


    private void checkToFire() {
        BomberPlane plane = gameController.bombingManager.findClosestAlivePlane(position);
        if (plane == null) return;

        // The effective firing range is 0.7 × 0.7 = 0.49 of screen width, measured to the plane's
        // view position.
        if (plane.viewPosition.distanceTo(position) > REACH_RADIUS * 0.7) return;

        applyFire(plane);
    }


    private void initRepeats() {
        repeatFire = new RepeatYio<EnemyLaser>(this, 15) {
            @Override
            public void performAction() {
                parent.checkToFire();
            }
        };
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.02f;
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public String getNameKey() {
        return "enemy_laser";
    }


    @Override
    public float getReachRadius() {
        return REACH_RADIUS;
    }


    @Override
    protected void initType() {
        type = 39;
    }


    @Override
    public void move() {
        super.move();

        repeatFire.move();
    }


    @Override
    protected void onClicked() {
        super.onClicked();

        // Clicking highlights the areas covered by enemy buildings.
        gameController.planetsManager.showBuffAreas(BuffViewType.enemy);
    }
}
