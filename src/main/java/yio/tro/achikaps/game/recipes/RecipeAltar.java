/*
 * Builds the altar price from two entries of three items each, six in all.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of an altar: three bones and three meat.
 */
public class RecipeAltar extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(9, 3);
        addMineral(3, 3);
    }
}
