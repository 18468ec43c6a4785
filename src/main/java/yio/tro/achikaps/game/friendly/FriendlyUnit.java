/*
 * Pooled walker along one FriendlyLink. beginMovement picks the direction and places the unit at
 * the start planet's view position. moveVisually then steps it toward the finish each frame until
 * it arrives and turns dead. isVisible lets drawing skip units that are dead or off-screen.
 */
package yio.tro.achikaps.game.friendly;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

/**
 * A small decorative unit that walks along a friendly link from one planet to the other and
 * dies on arrival.
 */
public class FriendlyUnit implements ReusableYio {

    FriendlyBaseManager friendlyBaseManager;
    public PointYio position;
    public float radius;
    FriendlyLink currentLink;
    AbstractFriendlyPlanet start, finish;
    float speed;
    boolean alive;


    public FriendlyUnit(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        position = new PointYio();
        // Size and speed scale with GraphicsYio.width and are read once here: on a screen 1000
        // wide the radius is 6 and the speed is 1.5 per frame at 60 Hz.
        radius = GraphicsYio.width * 0.006f;
        speed = GraphicsYio.width * 0.0015f;
        reset();
    }


    @Override
    public void reset() {
        // Position is not cleared here; beginMovement always overwrites it before the unit comes
        // alive.
        currentLink = null;
        start = null;
        finish = null;
        alive = false;
    }


    public void beginMovement(FriendlyLink link, boolean reverse) {
        currentLink = link;
        if (reverse) {
            start = link.two;
            finish = link.one;
        } else {
            start = link.one;
            finish = link.two;
        }
        position.setBy(start.viewPosition);
        alive = true;
    }


    public void moveVisually() {
        if (!alive) return;
        // Scaled by the refresh multiplier so the speed per second stays the same: 1.5 per frame
        // at 60 Hz becomes 0.75 at 120 Hz.
        float step = speed * RefreshRateDetector.getInstance().multiplier;
        // Snapping when the remaining gap is within one step stops the unit from overshooting and
        // jittering around the finish.
        if (position.distanceTo(finish.viewPosition) <= step) {
            position.setBy(finish.viewPosition);
            alive = false;
            return;
        }
        position.relocateRadial(step, position.angleTo(finish.viewPosition));
    }


    public boolean isVisible() {
        if (!alive) return false;
        return friendlyBaseManager.gameController.isPosInViewFrame(position, radius);
    }


    public boolean isAlive() {
        return alive;
    }
}
