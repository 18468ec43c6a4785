/*
 * A single-item entry plus a three-item entry, four in all, the same pair the turret uses.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a farm: a pearl and three metal.
 */
public class RecipeFarmPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(0);
        addMineral(1, 3);
    }
}
