/*
 * Tracks one upgrade's research through its ordered, researched and activated flags and a progress
 * factor started by launchResearch. Progress advances only while the linked science center is
 * active and alive. On reaching 1 the upgrade is marked researched, its effect is applied through
 * the manager, and the manager is told. encode and decode save and restore these values as one
 * space-separated line.
 */
package yio.tro.achikaps_bug.game.upgrades;

import java.util.ArrayList;

import yio.tro.achikaps_bug.game.AcceleratableYio;
import yio.tro.achikaps_bug.game.EncodeableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class Upgrade implements AcceleratableYio, EncodeableYio {

    UpgradesManager upgradesManager;
    public UpType type;
    public FactorYio researchFactor;
    public ArrayList<Integer> price;
    public boolean ordered;
    public boolean researched;
    public boolean activated;
    ScienceCenter scienceCenter;


    public Upgrade(UpgradesManager upgradesManager, UpType type) {
        this.upgradesManager = upgradesManager;
        this.type = type;
        researchFactor = new FactorYio();
        price = new ArrayList<>();
        scienceCenter = null;
    }


    /**
     * Clears progress and all three flags but keeps the science center and the price.
     */
    public void defaultValues() {
        researchFactor.setValues(0, 0);
        researchFactor.stop();
        activated = false;
        researched = false;
        ordered = false;
    }


    /**
     * Restarts progress at 0 and starts it appearing at 0.01 times speed, so a speed of 2.0 gives
     * 0.02.
     */
    public void launchResearch(ScienceCenter scienceCenter, double speed) {
        this.scienceCenter = scienceCenter;
        researchFactor.setValues(0, 0);
        researchFactor.appear(0, 0.01 * speed);
    }


    public boolean isInResearchState() {
        // && binds tighter than ||, so an ordered upgrade counts as in research even after it is
        // researched.
        return ordered || researchFactor.isInAppearState() && !researched;
    }


    public boolean isOrdered() {
        return ordered;
    }


    void setPrice(int[] src) {
        // Cleared first so repeated calls replace the price instead of appending to it.
        price.clear();
        for (int i=0; i<src.length; i++) {
            price.add(src[i]);
        }
    }


    @Override
    public void moveActually() {
        moveResearch();
    }


    private void moveResearch() {
        if (!canContinueResearching()) return;

        boolean researchMoved = researchFactor.move();

        if (researchMoved) {
            checkToFinishResearch();
        }
    }


    boolean canContinueResearching() {
        return scienceCenter != null && scienceCenter.active && scienceCenter.isAlive();
    }


    public void activate() {
        upgradesManager.applyActivationEffect(this);
        activated = true;
    }


    private void checkToFinishResearch() {
        if (researchFactor.get() < 1) return;

        researched = true;
        activate();

        upgradesManager.onResearchFinished(this);
    }


    @Override
    public void moveVisually() {

    }


    String getKey() {
        return "" + type;
    }


    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }


    @Override
    public String encode() {
        // Writes type, activated, researched, ordered, progress and center id (-1 when no center
        // is set), for example "unit_hp_1 false false true 0.5 12".
        String res = "";

        res += type + " ";
        res += activated + " ";
        res += researched + " ";
        res += ordered + " ";
        res += researchFactor.get() + " ";
        res += getScienceCenterId();

        return res;
    }


    public int getScienceCenterId() {
        return scienceCenter == null ? -1 : scienceCenter.getId();
    }


    @Override
    public void decode(String source) {
        // split[0], the type, is not read, so the caller must pass the line saved for this same
        // type.
        String[] split = source.split(" ");

        // An activated upgrade is restored as researched and ordered, and its effect is applied
        // again, since the effect itself is not part of the line.
        if (Boolean.valueOf(split[1])) {
            researched = true;
            ordered = true;
            activate();
        } else {
            researched = Boolean.valueOf(split[2]);
            if (split.length > 3) {
                ordered = Boolean.valueOf(split[3]);
            }

            if (split.length > 4) {
                double rf = Double.valueOf(split[4]);
                int scienceCenterId = Integer.valueOf(split[5]);
                if (scienceCenterId >= 0) {
                    Planet planetById = upgradesManager.gameController.planetsModel.getPlanetById(scienceCenterId);
                    if (planetById instanceof ScienceCenter) {
                        // Research is relaunched through the manager before the saved progress is
                        // written, so any reset to 0 during the launch does not erase it; an id
                        // that names no science center leaves research unlaunched.
                        upgradesManager.launchResearch((ScienceCenter)planetById, this);
                        researchFactor.setValues(rf, 0);
                    }
                }
            }
        }
    }


    @Override
    public String toString() {
        return "[Upgrade: " + type + ", ordered=" + ordered + ", researched=" + researched + "]";
    }
}
