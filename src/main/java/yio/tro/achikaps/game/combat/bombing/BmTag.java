/*
 * Holds the state of one pooled marker tied to an airport: appear() restarts its fade-in, each
 * move() scales viewRadius from radius by appearFactor, and reset() clears it before reuse.
 */
package yio.tro.achikaps.game.combat.bombing;

import yio.tro.achikaps.game.game_objects.planets.Airport;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class BmTag implements ReusableYio {

    Airport airport;
    public PointYio position;
    public float viewRadius;
    public float radius;
    public FactorYio appearFactor;


    public BmTag() {
        position = new PointYio();
        appearFactor = new FactorYio();
    }


    void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    void move() {
        if (appearFactor.move()) {
            // viewRadius is only refreshed when move() reports a change, so it stays put once the
            // factor settles.
            viewRadius = radius * appearFactor.get();
        }
    }


    @Override
    public void reset() {
        airport = null;
        radius = 0;
        viewRadius = 0;
    }
}
