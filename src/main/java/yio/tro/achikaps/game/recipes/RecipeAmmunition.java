/*
 * Two entries of four items each make the ammunition plant price, eight items in total.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of an ammunition plant: four metal and four pearls.
 */
public class RecipeAmmunition extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 4);
        addMineral(0, 4);
    }
}
