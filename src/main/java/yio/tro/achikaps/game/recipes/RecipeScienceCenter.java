/*
 * Two entries, three items plus two, form the science center price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a science center: three gears and two metal.
 */
public class RecipeScienceCenter extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 3);
        addMineral(1, 2);
    }
}
