/*
 * Three entries of five, two and one items, eight in all, form this price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a smeltery: five metal, two chewing gums and a bone.
 */
public class RecipeSmeltery extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(5, 2);
        addMineral(9);
    }
}
