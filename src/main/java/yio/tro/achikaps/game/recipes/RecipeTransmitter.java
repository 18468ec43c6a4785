/*
 * Three single-item entries, each of a different mineral, form this price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a transmitter: a pill, a gear and a battery.
 */
public class RecipeTransmitter extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(15);
        addMineral(13);
        addMineral(7);
    }
}
