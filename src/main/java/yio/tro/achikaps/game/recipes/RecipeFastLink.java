/*
 * Two single-item entries, which makes the fast link one item dearer than a normal link.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a fast link: a chewing gum and a metal.
 */
public class RecipeFastLink extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(5);
        addMineral(1);
    }
}
