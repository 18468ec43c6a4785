/*
 * Two entries, five items plus two, seven in all, form this price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a garbage factory: five gears and two bones.
 */
public class RecipeGarbageFactory extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 5);
        addMineral(9, 2);
    }
}
