/*
 * Pooled record of a pending bomb explosion, holding a position and a tick countdown.
 */
package yio.tro.achikaps.game.combat.bombing;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

/**
 * A bomb explosion waiting to happen at a position after countDown moves.
 */
public class ExplosionDelayItem implements ReusableYio {

    public PointYio position;
    public int countDown;


    public ExplosionDelayItem() {
        position = new PointYio();
        // reset zeroes both fields, so a pooled item starts the same whether it is new or reused.
        // The position object is made once here and only reset afterwards.
        reset();
    }


    @Override
    public void reset() {
        position.reset();
        countDown = 0;
    }
}
