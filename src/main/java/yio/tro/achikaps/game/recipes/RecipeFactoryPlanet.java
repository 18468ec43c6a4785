/*
 * Two entries, four items plus two, form the factory price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a factory: four metal and two pearls.
 */
public class RecipeFactoryPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 4);
        addMineral(0, 2);
    }
}
