/*
 * A single-item entry and a six-item entry, seven items in total, form this price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a meat grinder: a meat and six metal.
 */
public class RecipeMeatGrinderPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(3);
        addMineral(1, 6);
    }
}
