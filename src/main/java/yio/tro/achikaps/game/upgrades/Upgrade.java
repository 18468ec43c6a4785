/*
 * Tracks one upgrade's research. Ordering sets a flag, and a launched research runs a progress
 * factor that advances each game tick while its science center stays active and alive. When the
 * factor reaches 1, the upgrade is marked researched and its effect is applied through the
 * manager. The same fields are written by encode and restored by decode, so a save resumes
 * progress.
 */
package yio.tro.achikaps.game.upgrades;

import java.util.ArrayList;

import yio.tro.achikaps.game.AcceleratableYio;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class Upgrade implements AcceleratableYio, EncodeableYio {

    UpgradesManager upgradesManager;
    public UpType type;
    public FactorYio researchFactor;
    public ArrayList<Integer> price;
    public boolean ordered, researched, activated;
    ScienceCenter scienceCenter;


    public Upgrade(UpgradesManager upgradesManager, UpType type) {
        this.upgradesManager = upgradesManager;
        this.type = type;
        researchFactor = new FactorYio();
        price = new ArrayList<>();
        scienceCenter = null;
    }


    /**
     * Order matters: researched is set before activation, and the manager is told last, so the UI
     * refresh sees both flags.
     */
    private void checkToFinishResearch() {
        if (researchFactor.get() < 1) return;

        researched = true;
        activate();

        upgradesManager.onResearchFinished(this);
    }


    private void moveResearch() {
        // Progress freezes rather than resets while the center is missing, inactive or dead.
        if (!canContinueResearching()) return;
        if (!researchFactor.move()) return;

        checkToFinishResearch();
    }


    public void activate() {
        upgradesManager.applyActivationEffect(this);

        activated = true;
    }


    boolean canContinueResearching() {
        if (scienceCenter == null) return false;
        if (!scienceCenter.active) return false;
        if (!scienceCenter.isAlive()) return false;

        return true;
    }


    @Override
    public void decode(String src) {
        String[] parts = src.split(" ");

        // An activated save skips every remaining field, including stored progress and the science
        // center id.
        if (Boolean.valueOf(parts[1])) {
            // already activated: mark as researched and reapply the effect
            researched = true;
            ordered = true;
            activate();
            return;
        }

        // Fields after index 2 are optional, so shorter saved strings still load, leaving ordered
        // and progress unchanged.
        researched = Boolean.valueOf(parts[2]);

        if (parts.length > 3) {
            ordered = Boolean.valueOf(parts[3]);
        }

        if (parts.length > 4) {
            double value = Double.valueOf(parts[4]);
            int id_of_sc = Integer.valueOf(parts[5]);

            if (id_of_sc >= 0) {
                Planet planet = upgradesManager.gameController.planetsManager.getPlanetById(id_of_sc);
                if (planet instanceof ScienceCenter) {
                    // launchResearch first zeroes the factor, so the saved progress must be
                    // restored after it. Without this, a saved 0.4 would restart at 0.
                    upgradesManager.launchResearch((ScienceCenter) planet, this);
                    researchFactor.setValues(value, 0);
                }
            }
        }
    }


    public void defaultValues() {
        researchFactor.setValues(0, 0);
        researchFactor.stop();
        activated = false;
        researched = false;
        ordered = false;
    }


    @Override
    public String encode() {
        return  type + " " +
                activated + " " +
                researched + " " +
                ordered + " " +
                researchFactor.get() + " " +
                getScienceCenterId();
    }


    String getKey() {
        return "" + type;
    }


    public int getScienceCenterId() {
        if (scienceCenter == null) return -1;
        return scienceCenter.getId();
    }


    /**
     * True while ordered, even before research starts. Otherwise true only while the factor is
     * appearing and the upgrade is not yet researched.
     */
    public boolean isInResearchState() {
        if (ordered) return true;

        if (!researchFactor.isInAppearState()) return false;
        if (researched) return false;

        return true;
    }


    public boolean isOrdered() {
        return ordered;
    }


    public boolean isResearched() {
        return researched;
    }


    public void launchResearch(ScienceCenter scienceCenter, double multiplier) {
        this.scienceCenter = scienceCenter;
        researchFactor.setValues(0, 0);
        // Starts the factor from 0, passing 0.01 times the multiplier to appear. A multiplier of
        // 0.5 gives 0.005.
        researchFactor.appear(0, 0.01 * multiplier);
    }


    @Override
    public void moveActually() {
        moveResearch();
    }


    @Override
    public void moveVisually() {

    }


    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }


    /**
     * Replaces the list contents rather than the list itself, so anyone holding the price
     * reference sees the new values.
     */
    void setPrice(int[] prices) {
        price.clear();
        for (int i = 0; i < prices.length; i++) {
            price.add(prices[i]);
        }
    }


    /**
     * Clearing the center halts further progress, because canContinueResearching then fails. The
     * ordered and researched flags are left to the caller.
     */
    public void stopResearch() {
        scienceCenter = null;
        researchFactor.reset();
    }


    @Override
    public String toString() {
        return "[Upgrade: " +
                type +
                ", ordered=" + ordered +
                ", researched=" + researched +
                ']';
    }
}
