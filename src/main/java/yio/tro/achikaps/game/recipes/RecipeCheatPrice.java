/*
 * A one-entry, one-item price, the same composition as a normal link's.
 */
package yio.tro.achikaps.game.recipes;

/**
 * The price every building gets while the small price cheat is on: one metal.
 */
public class RecipeCheatPrice extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1);
    }
}
