/*
 * Models one unlockable blessing with a saved activated flag. Subclasses supply the requirement
 * check, the progress text and the effect, and BlessingsManager decides when activate runs.
 */
package yio.tro.achikaps.game.blessings;

import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.menu.LanguagesManager;

public abstract class BlessingItem implements EncodeableYio {

    BlessingsManager blessingsManager;
    private boolean activated;


    public BlessingItem(BlessingsManager blessingsManager) {
        this.blessingsManager = blessingsManager;
        activated = false;
    }


    /**
     * Sets the flag and then applies the effect; decode restores the flag alone and does not call
     * applyEffect.
     */
    void activate() {
        activated = true;
        applyEffect();
    }


    public abstract void applyEffect();


    public abstract boolean areRequirementsSatisfied();


    @Override
    public void decode(String source) {
        // Reads the form that encode writes, such as "armor true"; parts[0] names the type and is
        // not checked here.
        String[] parts = source.split(" ");
        activated = Boolean.valueOf(parts[1]);
    }


    @Override
    public String encode() {
        return getType() + " " + activated;
    }


    /**
     * For token "altar", count 30 and total 144, this yields the translated string followed by "
     * [30/144]".
     */
    protected String generateRequirementString(String token, int count, int total) {
        return LanguagesManager.getInstance().getString(token) + " [" + count + "/" + total + "]";
    }


    public abstract String getRequirementsString();


    public abstract BlessingType getType();


    public boolean isActivated() {
        return activated;
    }

}
