/*
 * One entry of nine items makes up the whole bioreactor price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a bioreactor: nine chewing gums.
 */
public class RecipeBioreactor extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(5, 9);
    }
}
