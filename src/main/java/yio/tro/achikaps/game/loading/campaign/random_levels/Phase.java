/*
 * Holds plain data with public fields and no logic. The three chances are stored as given, with
 * nothing here scaling them to a total.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

/**
 * A range of levels starting at startingLevelIndex, with the weights of three outcomes.
 */
public class Phase {

    public int startingLevelIndex;
    public double firstChance;
    public double secondChance;
    public double thirdChance;

}
