/*
 * Holds plain public fields that generation code reads and callers change on a fresh instance.
 * AdventureFriendlyBase, for one, sets friendlyBaseEnabled to true on the instance it holds.
 */
package yio.tro.achikaps.game.loading;

/**
 * Switches for AdvGenController. The defaults give a campaign level: random adventures on top of
 * starting production, and no palace, enemy base, friendly base or electricity.
 */
public class AdventureGenerationParameters {

    public boolean palaceEnabled = false;
    public boolean randomAdventuresEnabled = true;
    public boolean startingProduction = true;
    public boolean electricityEnabled = false;
    public boolean enemyBaseEnabled = false;
    public boolean friendlyBaseEnabled = false;
    public boolean forceMonuments = false;
    public boolean forceBoneDeposit = false;
    public int minNumberOfDeposits = 0;

}
