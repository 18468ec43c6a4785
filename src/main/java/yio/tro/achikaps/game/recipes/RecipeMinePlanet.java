/*
 * A single five-item entry forms the whole mine price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a mine: five metal.
 */
public class RecipeMinePlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
    }
}
