/*
 * Three entries of four, three and two items, nine in all, form this price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a deproblemator: four metal, three gears and two pills.
 */
public class RecipeDeproblemator extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 4);
        addMineral(13, 3);
        addMineral(15, 2);
    }
}
