/*
 * A projectile or laser beam from one game object to another, driven by a FactorYio that grows
 * from 0 to 1 after launch. A normal bullet is drawn moving along the line between the two view
 * positions. A laser stays put, gets thinner as the factor grows and scatters particles along the
 * beam. When the factor reaches 1, the end object gets onBulletHit and the bullet dies.
 * BulletsManager reuses dead bullets, so defaultValues, the setters and launch must run before
 * each shot.
 */
package yio.tro.achikaps.game.combat;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.game_objects.ExplosionParticle;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class Bullet extends GameObject {


    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LASER = 1;

    BulletsManager bulletsManager;
    /**
     * Set per shot through setDamageMultiplier; defaultValues puts it back to 1.
     */
    public double damageMultiplier;
    GameObject start;
    GameObject end;
    FactorYio moveFactor;
    /**
     * Offset added to the drawn position of a normal bullet only. resetDelta zeroes it on every
     * fire.
     */
    PointYio delta;
    double viewAngle;
    public int bulletType;

    // laser
    RepeatYio<Bullet> repeatSpawnLaserBubbles;
    double laserThickness;
    double maxLaserThickness;
    float laserParticleSize;

    // temp values
    private float tempX;
    private float tempY;
    private double tempDistance;
    private double tempAngle;


    public Bullet(BulletsManager bulletsManager) {
        this.bulletsManager = bulletsManager;
        moveFactor = new FactorYio();
        // Sizes scale with screen width. Laser particles are a third of the maximum beam
        // thickness.
        viewRadius = GraphicsYio.width * 0.007f;
        maxLaserThickness = 0.01 * GraphicsYio.width;
        laserParticleSize = (float) (maxLaserThickness / 3);
        delta = new PointYio();

        defaultValues();
        initRepeats();
    }


    private void initRepeats() {
        // Laser bubbles are spawned only through this repeat, and move() drives it only for laser
        // bullets.
        repeatSpawnLaserBubbles = new RepeatYio<Bullet>(this, 0) {
            @Override
            public void performAction() {
                parent.spawnLaserBubble();
            }
        };
    }


    private void moveLaserStuff() {
        repeatSpawnLaserBubbles.move();
    }


    private void onBulletReachedEnd() {
        // Both types hit the target the same way; they differ only in how they are drawn.
        switch (bulletType) {
            case TYPE_NORMAL:
                end.onBulletHit(this);
                break;
            case TYPE_LASER:
                end.onBulletHit(this);
                break;
        }
    }


    private void spawnLaserBubble() {
        // Picks a random point between 10% and 90% of the way from start to end. For example, a
        // start–end distance of 200 and a fraction of 0.5 place the particle 100 units from the
        // start's view position, along the start-to-end angle.
        tempDistance = YioGdxGame.random.nextDouble() * 0.8 + 0.1; // from 0.1 to 0.9
        tempDistance *= start.distanceTo(end);
        tempAngle = start.angleTo(end);
        tempX = (float) (start.viewPosition.x + tempDistance * Math.cos(tempAngle));
        tempY = (float) (start.viewPosition.y + tempDistance * Math.sin(tempAngle));
        // The particle comes from the explosion manager and is set to this beam point, type 1 and
        // the laser particle size.
        ExplosionParticle particle = bulletsManager.gameController.explosionManager.getCurrentParticle();
        particle.placeSingleParticle(tempX, tempY);
        particle.setType(1);
        particle.setRealRadius(laserParticleSize);
    }


    private void updateViewPosition() {
        switch (bulletType) {
            case TYPE_NORMAL:
                // Linear interpolation between the two view positions, so a factor of 0.5 gives
                // the midpoint plus delta. The view positions are read every frame, so the bullet
                // follows moving objects.
                viewPosition.x = start.viewPosition.x + moveFactor.get() * (end.viewPosition.x - start.viewPosition.x) + delta.x;
                viewPosition.y = start.viewPosition.y + moveFactor.get() * (end.viewPosition.y - start.viewPosition.y) + delta.y;
                break;
            case TYPE_LASER:
                // The beam thins from full thickness to zero; a factor of 0.25 gives 0.75 ×
                // maxLaserThickness.
                laserThickness = maxLaserThickness * (1 - moveFactor.get());
                break;
        }
    }


    /**
     * Only type, alive and damage are reset here. Start, end and delta are set again by the firing
     * code.
     */
    public void defaultValues() {
        bulletType = TYPE_NORMAL;
        alive = true;
        setDamageMultiplier(1);
    }


    public void setDamageMultiplier(double damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }


    @Override
    public boolean isVisible() {
        return alive;
    }


    public double getViewAngle() {
        return viewAngle;
    }


    /**
     * Requires start and end to be set. The factor restarts at 0 and heads to 1. The angle is
     * fixed at launch time, and the position is updated at once so the first drawn frame is
     * correct.
     */
    void launch() {
        moveFactor.setValues(0, 0);
        moveFactor.appear(0, 1);
        viewAngle = start.angleTo(end);
        updateViewPosition();
    }


    @Override
    public void move() {
        if (!alive) return;

        moveFactor.move();

        if (bulletType == TYPE_LASER) {
            moveLaserStuff();
        }

        // Exact equality, so the hit fires on the first move where the factor reports exactly 1.
        // The bullet then dies, but its view position is still updated once more.
        if (moveFactor.get() == 1) {
            onBulletReachedEnd();
            alive = false;
        }
        updateViewPosition();

    }


    public void setStart(GameObject start) {
        this.start = start;
    }


    public void setEnd(GameObject end) {
        this.end = end;
    }


    public GameObject getEnd() {
        return end;
    }


    public void setAlive(boolean alive) {
        this.alive = alive;
    }


    public GameObject getStart() {
        return start;
    }


    public PointYio getDelta() {
        return delta;
    }


    public boolean isLaser() {
        return bulletType == TYPE_LASER;
    }


    public double getLaserThickness() {
        return laserThickness;
    }


    public void resetDelta() {
        delta.set(0, 0);
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        // Start and end are saved by id, not by reference.
        node.addChild("start_id", start.getId());
        node.addChild("end_id", end.getId());
        moveFactor.saveTo(node.addChild("factor"));
        node.addChild("view_angle", viewAngle);
    }

}
