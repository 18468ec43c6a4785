/*
 * One single-item entry; the fast link adds one more on top.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a normal link: one metal.
 */
public class RecipeLink extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1);
    }
}
