/*
 * Three entries make the biobait price; the one-argument call adds the single gear.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a biobait: three pills, two metal and a gear.
 */
public class RecipeBiobait extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(15, 3);
        addMineral(1, 2);
        addMineral(13);
    }
}
