/*
 * Two entries of two items each, four in all, form the platform price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a platform: two metal and two pearls.
 */
public class RecipePlatformPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 2);
        addMineral(0, 2);
    }
}
