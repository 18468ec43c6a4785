/*
 * Two entries, four items plus two, six in total, form the drone assembler price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a drone assembler: four metal and two chewing gums.
 */
public class RecipeDroneAssembler extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(1, 4);
        addMineral(5, 2);
    }
}
