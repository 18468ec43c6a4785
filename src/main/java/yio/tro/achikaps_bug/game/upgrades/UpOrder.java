/*
 * Pairs one upgrade with one science center as a reusable pooled object: the constructor and reset
 * clear both references, the setters fill them, and encode writes the upgrade type and the
 * center's id separated by a space.
 */
package yio.tro.achikaps_bug.game.upgrades;

import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.stuff.object_pool.ReusableYio;

public class UpOrder implements ReusableYio, EncodeableYio {

    private final UpgradesManager upgradesManager;
    Upgrade upgrade;
    ScienceCenter scienceCenter;


    public UpOrder(UpgradesManager upgradesManager) {
        this.upgradesManager = upgradesManager;

        reset();
    }


    @Override
    public void reset() {
        upgrade = null;
        scienceCenter = null;
    }


    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }


    public void setScienceCenter(ScienceCenter scienceCenter) {
        this.scienceCenter = scienceCenter;
    }


    @Override
    public String encode() {
        // Both fields must be set first; an order for unit_hp_1 at a center with id 7 encodes as
        // "unit_hp_1 7".
        String result = "";

        result += upgrade.type + " ";
        result += scienceCenter.getId();

        return result;
    }


    @Override
    public void decode(String source) {

    }
}
