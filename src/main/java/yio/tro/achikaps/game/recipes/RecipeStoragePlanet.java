/*
 * Two entries, two items plus five, seven in total, form the storage price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a storage: two pearls and five metal.
 */
public class RecipeStoragePlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(0, 2);
        addMineral(1, 5);
    }
}
