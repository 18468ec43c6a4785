/*
 * Pairs an upgrade with the science center asked to research it. The manager takes these from an
 * object pool, so reset clears both references before each reuse. encode writes the pair as the
 * upgrade type and the center id.
 */
package yio.tro.achikaps.game.upgrades;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class UpOrder implements ReusableYio, EncodeableYio {

    private final UpgradesManager upgradesManager;
    ScienceCenter scienceCenter;
    Upgrade upgrade;


    public UpOrder(UpgradesManager upgradesManager) {
        this.upgradesManager = upgradesManager;
        reset();
    }


    @Override
    public String encode() {
        // Produces "<type> <id>", the two space-separated fields that the manager's decode reads
        // back to rebuild the order.
        return upgrade.type + " " + scienceCenter.getId();
    }


    @Override
    public void decode(String src) {

    }


    public ScienceCenter getScienceCenter() {
        return scienceCenter;
    }


    public Upgrade getUpgrade() {
        return upgrade;
    }


    @Override
    public void reset() {
        upgrade = null;
        scienceCenter = null;
    }


    public void setScienceCenter(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;
    }


    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }
}
