/*
 * One item plus five, in two entries, form the lab price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a lab: a food and five metal.
 */
public class RecipeLabPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(4);
        addMineral(1, 5);
    }
}
