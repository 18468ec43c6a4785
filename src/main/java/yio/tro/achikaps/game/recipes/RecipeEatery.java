/*
 * Two entries, three items plus four, form the eatery price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of an eatery: three gears and four metal.
 */
public class RecipeEatery extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 3);
        addMineral(1, 4);
    }
}
