/*
 * Builds this recipe's mineral composition through two addMineral calls.
 */
package yio.tro.achikaps.game.recipes;

public class RecipeDefensePlanet extends Recipe{
    @Override
    protected void initRecipeComposition() {
        addMineral(0);
        addMineral(1, 3);
    }
}
