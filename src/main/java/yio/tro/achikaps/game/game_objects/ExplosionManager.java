/*
 * Owns all explosion particles in one ring buffer. makeExplosion takes particles one by one from
 * getCurrentParticle, places each into the explosion and sets its type and size. move advances
 * every particle each tick, finished ones included, which return at once. The pool size is read
 * from the graphics setting only in the constructor, so changing quality later keeps the old size.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GameController;

/**
 * Fixed pool sized by graphics quality and allocated once. The oldest particles are overwritten
 * whether or not they are finished.
 */
public class ExplosionManager {

    /**
     * Pool sizes for graphics quality 0, 1 and 2.
     */
    public static final int PARTICLES_LOW = 100;
    public static final int PARTICLES_NORMAL = 150;
    public static final int PARTICLES_HIGH = 250;
    GameController gameController;
    ExplosionParticle[] explosionParticles;
    int currentIndex;
    public static final int EXPLOSION_TYPE_FIRE = 1;
    public static final int EXPLOSION_TYPE_SUCCESS = 2;
    public static final int EXPLOSION_TYPE_BLOOD = 3;


    public ExplosionManager(GameController gameController) {
        this.gameController = gameController;
        explosionParticles = new ExplosionParticle[detectHowManyParticles()];
        for (int i = 0; i < explosionParticles.length; i++) {
            explosionParticles[i] = new ExplosionParticle(gameController);
        }
        currentIndex = 0;
    }


    /**
     * Unknown quality levels fall back to the low count.
     */
    private int detectHowManyParticles() {
        int currentLevel = SettingsManager.getInstance().graphicsQuality;
        switch (currentLevel) {
            default:
            case 0:
                return PARTICLES_LOW;
            case 1:
                return PARTICLES_NORMAL;
            case 2:
                return PARTICLES_HIGH;
        }
    }


    /**
     * Particles come from a ring, so a quantity larger than the pool reuses particles of the same
     * explosion. Drawn radius is 20% of the spread, e.g. 10 gives 2.
     */
    public void makeExplosion(float x, float y, float radius, float power, int quantity, int type) {
        ExplosionParticle explosionParticle;
        for (int i = 0; i < quantity; i++) {
            // Example with 150 particles and the index at 120: a quantity of 50 uses slots 120 to
            // 149 and then 0 to 19, overwriting whatever those slots held.
            explosionParticle = getCurrentParticle();
            explosionParticle.placeIntoExplosion(x, y, radius, power);
            explosionParticle.setType(type);
            // This call must follow placeIntoExplosion. That call sets life to 1, and
            // setRealRadius derives the drawn radius from life, so the particle starts at full
            // size.
            explosionParticle.setRealRadius(radius * 0.2f);
        }
    }


    /**
     * Round-robin index that wraps to 0 at the array length.
     */
    public ExplosionParticle getCurrentParticle() {
        ExplosionParticle explosionParticle = explosionParticles[currentIndex];
        currentIndex += 1;
        if (currentIndex >= explosionParticles.length) {
            currentIndex = 0;
        }
        return explosionParticle;
    }


    public void move() {
        for (ExplosionParticle explosionParticle: explosionParticles) {
            explosionParticle.move();
        }
    }


    public ExplosionParticle[] getExplosionParticles() {
        return explosionParticles;
    }
}
