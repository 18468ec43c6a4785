/*
 * Two entries, three items plus two, five in all, form this price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a minting factory: three metal and two gears.
 */
public class RecipeMintingFactory extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 3);
        addMineral(13, 2);
    }
}
