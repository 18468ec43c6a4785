/*
 * Simulates one pooled particle of a bomb explosion. launch() seeds its position, drift, radius
 * and lifetime. Each move() then advances the drift factor, places the particle along its
 * displacement, grows or shrinks its radius and spends one health point. Once a death condition
 * holds, it marks itself dead and adds itself to the manager's bufferParticles. Size thresholds
 * and visibility checks come from the shared BombingManager.
 */
package yio.tro.achikaps.game.combat.bombing;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class BombExplosionParticle implements ReusableYio{

    /**
     * launch() draws healthPoints as MIN_HP + nextInt(8), giving 2..9, so MAX_HP itself is never
     * reached.
     */
    public static final int MIN_HP = 2;
    public static final int MAX_HP = 10;
    public static final double FACTOR_SPEED = 3;
    public static final float DEFAULT_RADIUS_DELTA = Gdx.graphics.getWidth() * 0.0022f;
    BombingManager bombingManager;
    public int healthPoints;
    public float radius;
    public float rDelta; // radius delta
    public PointYio speedDelta;
    public int potential;
    public PointYio viewPosition;
    public PointYio launchPosition;
    public int renderQuality; // value from 0 to 2, depends on radius
    public boolean alive;
    FactorYio moveFactor;


    public BombExplosionParticle(BombingManager bombingManager) {
        this.bombingManager = bombingManager;
        speedDelta = new PointYio();
        launchPosition = new PointYio();
        viewPosition = new PointYio();
        moveFactor = new FactorYio();
        rDelta = 0;
    }


    /**
     * Any particle of radius 1 or less dies. Running out of health kills only particles still
     * larger than minParticleRadius, so small ones keep fading until their radius drops to 1.
     */
    private boolean deathConditions() {
        if (radius <= 1) return true;
        if (healthPoints < 0 && radius > bombingManager.minParticleRadius) return true;
        return false;
    }


    private void onDeath() {
        Yio.addByIterator(bombingManager.bufferParticles, this);
    }


    private void updateAlive() {
        if (!deathConditions()) return;
        alive = false;

        onDeath();
    }


    /**
     * Called only from launch(), so the particle keeps the same per-step growth for its whole
     * life. The base delta is scaled by a random 0.8–1.2. It turns negative at or below twice
     * minParticleRadius. At or below minParticleRadius it is scaled again and divided by 5.
     * Example with min 10: radius 25 grows, radius 15 shrinks at full rate, radius 8 shrinks about
     * five times slower.
     */
    private void updateRDelta() {
        rDelta = DEFAULT_RADIUS_DELTA;
        rDelta *= 0.8f + 0.4f * YioGdxGame.random.nextFloat();
        if (radius <= bombingManager.minParticleRadius * 2) rDelta *= -1;
        if (radius <= bombingManager.minParticleRadius) {
            rDelta *= 0.8f + 0.4f * YioGdxGame.random.nextFloat();
            rDelta /= 5;
        }
    }


    private void updateRadius() {
        radius += rDelta;
    }


    private void updateRenderQuality() {
        if (radius < bombingManager.qualityRadiusOne) {
            renderQuality = 0;
            return;
        }
        if (radius < bombingManager.qualityRadiusTwo) {
            renderQuality = 1;
            return;
        }
        renderQuality = 2;
    }


    private void updateViewPosition() {
        // speedDelta is the total displacement from the launch point, and moveFactor sets how much
        // of it is covered so far.
        viewPosition.x = launchPosition.x + moveFactor.get() * speedDelta.x;
        viewPosition.y = launchPosition.y + moveFactor.get() * speedDelta.y;
    }


    void enableSlowMode() {
        // Sets the drift speed to FACTOR_SPEED divided by 2, 3 or 4 (1.5, 1.0 or 0.75) and doubles
        // the displacement, so the particle travels farther but more slowly.
        moveFactor.appear(3, FACTOR_SPEED / (2 + YioGdxGame.random.nextInt(3)));
        speedDelta.x *= 2;
        speedDelta.y *= 2;
    }


    public boolean isVisible() {
        if (!alive) return false;
        if (!bombingManager.gameController.isPosInViewFrame(viewPosition, radius)) return false;
        return true;
    }


    void launch(PointYio launchPos, PointYio delta, float launchRadius, int launchPotential) {
        launchPosition.setBy(launchPos);
        speedDelta.setBy(delta);
        viewPosition.setBy(launchPosition);
        radius = launchRadius;
        potential = launchPotential;
        alive = true;
        healthPoints = MIN_HP + YioGdxGame.random.nextInt(MAX_HP - MIN_HP);
        moveFactor.setValues(0, 0);
        // Drift speed is randomised to between 2 and 4 around FACTOR_SPEED.
        moveFactor.appear(3, FACTOR_SPEED + (YioGdxGame.random.nextDouble() * 2 - 1));

        updateRDelta();
        updateRenderQuality();
    }


    void move() {
        if (!alive) return;

        moveFactor.move();

        // Health is decremented before updateAlive(), so a launch with 2 HP takes three moves to
        // pass below zero.
        updateViewPosition();
        updateRadius();
        healthPoints--;
        updateAlive();
    }


    @Override
    public void reset() {
        alive = false;
        radius = 0;
        // renderQuality -1 lies outside the 0..2 range that updateRenderQuality() assigns.
        potential = -1;
        renderQuality = -1;
        healthPoints = 0;
        moveFactor.setValues(0, 0);
        moveFactor.stop();
    }


    public void setHealthPoints(int healthPoints) {
        this.healthPoints = healthPoints;
    }
}
