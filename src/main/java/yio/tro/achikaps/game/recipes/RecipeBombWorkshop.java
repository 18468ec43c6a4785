/*
 * A single-item entry and a six-item entry, seven items in all, make the bomb workshop price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a bomb workshop: a bone and six metal.
 */
public class RecipeBombWorkshop extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(9);
        addMineral(1, 6);
    }
}
