/*
 * Two entries, five items plus three, make up the cargo station price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a cargo station: five metal and three food.
 */
public class RecipeCargoStation extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(4, 3);
    }
}
