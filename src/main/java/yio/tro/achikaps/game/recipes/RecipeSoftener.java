/*
 * Three entries of two items each, six items in all, form the softener price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a softener: two gears, two metal and two candies.
 */
public class RecipeSoftener extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 2);
        addMineral(1, 2);
        addMineral(16, 2);
    }
}
