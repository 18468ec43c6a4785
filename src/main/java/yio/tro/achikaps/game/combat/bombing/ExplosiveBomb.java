/*
 * A pooled bomb object that counts down frames after being armed, then asks its bombing manager
 * for an explosion at its real position and kills itself. Its drawn position glides toward the
 * real position, and its drawn radius grows with a size factor. reset readies a reused instance
 * and starts that growth. appear arms the bomb with a 120-step countdown, and decode arms a
 * restored bomb. encode writes the "x y countdown" text that decode reads, with both coordinates
 * divided by screen width. move has to run once per frame for anything to progress.
 */
package yio.tro.achikaps.game.combat.bombing;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class ExplosiveBomb extends GameObject implements ReusableYio, EncodeableYio{

    BombingManager bombingManager;
    FactorYio sizeFactor;
    int explosionCountDown; // counts down until explosion
    /**
     * Gates the countdown; cleared just before exploding, so each arming produces at most one
     * explosion.
     */
    boolean readyToExplode;


    public ExplosiveBomb(BombingManager bombingManager) {
        this.bombingManager = bombingManager;

        radius = GraphicsYio.width * 0.01f;
        sizeFactor = new FactorYio();
    }


    /**
     * Runs once per move. From 120 it takes 120 calls to reach 0, and the explosion happens on the
     * 121st call.
     */
    private void checkToExplode() {
        if (!readyToExplode) return;
        if (explosionCountDown > 0) {
            explosionCountDown--;
        } else {
            // Cleared first, so a later move on this killed bomb cannot trigger a second
            // explosion.
            readyToExplode = false;
            explode();
        }
    }


    private void explode() {
        bombingManager.makeBombExplosion(position, true);
        kill();
    }


    private void updateViewPosition() {
        // Closes 10% of the remaining gap on each call, so a 100-unit gap becomes 90, then 81, and
        // so on, approaching without overshoot.
        viewPosition.x += (position.x - viewPosition.x) * 0.1;
        viewPosition.y += (position.y - viewPosition.y) * 0.1;
    }


    private void updateViewRadius() {
        viewRadius = sizeFactor.get() * radius;
    }


    public void appear(PointYio startViewPosition, PointYio realPosition) {
        explosionCountDown = 120;
        readyToExplode = true;
        // Drawn radius starts at zero and only picks up the size factor on the next move.
        viewRadius = 0;
        setPosition(realPosition);
        // The bomb is drawn starting from startViewPosition and slides to realPosition through
        // updateViewPosition.
        viewPosition.setBy(startViewPosition);
    }


    @Override
    public void decode(String source) {
        String[] args = source.split(" ");

        double px = Double.valueOf(args[0]);
        double py = Double.valueOf(args[1]);
        explosionCountDown = Integer.valueOf(args[2]);

        // Both axes are scaled by width, not height, to mirror encode, so y is stored in units of
        // screen width too.
        position.set(px * GraphicsYio.width, py * GraphicsYio.width);
        // A loaded bomb is shown at full size immediately, with the size factor held at 1 and
        // stopped.
        sizeFactor.setValues(1, 0);
        sizeFactor.stop();
        viewPosition.setBy(position);
        updateViewRadius();

        readyToExplode = true;
    }


    @Override
    public String encode() {
        StringBuilder builder = new StringBuilder();
        // Two-decimal precision means a restored position can differ from the saved one by up to
        // about 1% of the screen width.
        builder.append(Yio.roundUp(position.x / GraphicsYio.width, 2));
        builder.append(" ");
        builder.append(Yio.roundUp(position.y / GraphicsYio.width, 2));
        builder.append(" ");
        builder.append(explosionCountDown);

        return builder.toString();
    }


    @Override
    public void move() {
        updateViewPosition();
        sizeFactor.move();
        updateViewRadius();

        checkToExplode();
    }


    @Override
    public void reset() {
        viewRadius = 0;
        explosionCountDown = 0;
        readyToExplode = false;

        // Marks a reused instance as alive again even if it was killed in an earlier use.
        alive = true;
        sizeFactor.setValues(0, 0);
        sizeFactor.appear(3, 0.5);
    }
}
