/*
 * Builds the airport price from three mineral entries, eight items in all.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of an airport: two bones, three metal and three chewing gums.
 */
public class RecipeAirport extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(9, 2);
        addMineral(1, 3);
        addMineral(5, 3);
    }
}
