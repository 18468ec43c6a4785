/*
 * A six-item entry and a single-item entry form the windmill price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a windmill: six metal and a pearl.
 */
public class RecipeWindmill extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 6);
        addMineral(0);
    }
}
