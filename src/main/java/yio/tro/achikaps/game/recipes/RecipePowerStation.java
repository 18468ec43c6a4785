/*
 * Two entries, three items plus two, form the power station price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a power station: three metal and two pearls.
 */
public class RecipePowerStation extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 3);
        addMineral(0, 2);
    }
}
