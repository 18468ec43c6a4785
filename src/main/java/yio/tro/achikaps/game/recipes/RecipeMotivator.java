/*
 * One five-item entry and two single-item entries, seven items in all, form this price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a motivator: five metal, a food and a meat.
 */
public class RecipeMotivator extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 5);
        addMineral(4);
        addMineral(3);
    }
}
