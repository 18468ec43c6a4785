/*
 * The same entries as the farm, one item plus three, four in total.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a turret: a pearl and three metal.
 */
public class RecipeTurretPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(0);
        addMineral(1, 3);
    }
}
