/*
 * A five-item entry and a single-item entry form the home price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a home: five pearls and a metal.
 */
public class RecipeHomePlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(0, 5);
        addMineral(1);
    }
}
