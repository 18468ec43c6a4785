/*
 * ExplosionManager reuses a fixed set of these particles, restarting one through
 * placeIntoExplosion or placeSingleParticle. Each move adds speed to position, damps speed by
 * FRICTION, copies position to viewPosition and lowers life. The drawn radius is life times
 * realRadius. A particle with life 0 is finished, and move and isVisible return at once until it
 * is restarted.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

/**
 * One spark of an explosion. It is thrown out of the explosion's centre, slows down and shrinks
 * until it disappears. Its type picks the texture: 1 fire, 2 success, 3 blood.
 */
public class ExplosionParticle extends GameObject {

    public static final double FRICTION = 0.93;

    GameController gameController;
    PointYio speed;
    int type;
    float realRadius;
    double life;
    double lifeStep;


    public ExplosionParticle(GameController gameController) {
        this.gameController = gameController;
        speed = new PointYio();
        type = 1;
        realRadius = 0;
        life = 0;
        lifeStep = 0;
        viewRadius = 0;
    }


    private void begin(float x, float y) {
        position.set(x, y);
        viewPosition.set(x, y);
        life = 1;
        // Life falls by 0.02 to 0.04 per move, so a particle lasts between 25 and 50 moves.
        lifeStep = 0.02 + 0.02 * YioGdxGame.random.nextDouble();
    }


    public int getType() {
        return type;
    }


    @Override
    public boolean isVisible() {
        if (life <= 0) return false;
        return gameController.isPosInViewFrame(viewPosition, viewRadius);
    }


    @Override
    public void move() {
        if (life <= 0) return;

        position.x += speed.x;
        position.y += speed.y;
        // Speed shrinks by 7% each move, so the total drift is at most about 14 times the first
        // step (v / 0.07).
        speed.x *= FRICTION;
        speed.y *= FRICTION;
        viewPosition.setBy(position);

        life -= lifeStep;
        // Clamped so that life and viewRadius never go negative.
        if (life < 0) life = 0;
        viewRadius = (float) (life * realRadius);
    }


    /**
     * Starts somewhere inside the explosion's circle and flies outward; a stronger explosion
     * throws it faster.
     */
    public void placeIntoExplosion(float x, float y, float radius, float power) {
        double angle = Yio.getRandomAngle();
        // The start offset and the flight share one angle, so each particle moves away from the
        // centre along its own ray.
        double offset = YioGdxGame.random.nextDouble() * radius;
        begin((float) (x + offset * Math.cos(angle)), (float) (y + offset * Math.sin(angle)));

        // Starting speed is 0.5 to 1 times power × 0.002 × screen width: power 1 on a screen 1000
        // wide gives 1 to 2 per move.
        double module = (0.5 + 0.5 * YioGdxGame.random.nextDouble()) * power * 0.002 * GraphicsYio.width;
        speed.set(module * Math.cos(angle), module * Math.sin(angle));
    }


    /**
     * A still particle that only fades, as left behind by a laser beam.
     */
    public void placeSingleParticle(float x, float y) {
        begin(x, y);
        speed.set(0, 0);
    }


    public void setRealRadius(float realRadius) {
        this.realRadius = realRadius;
        radius = realRadius;
        viewRadius = (float) (life * realRadius);
    }


    public void setType(int type) {
        this.type = type;
    }
}
