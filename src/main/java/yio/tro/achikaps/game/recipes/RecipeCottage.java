/*
 * A single six-item entry forms the cottage price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a cottage: six gears.
 */
public class RecipeCottage extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(13, 6);
    }
}
