/*
 * Two entries, five items plus two, form the pacifier price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a pacifier: five metal and two pills.
 */
public class RecipePacifier extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(15, 2);
    }
}
