/*
 * Two entries, six items plus two, eight in total, form the palace price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a palace: six chewing gums and two metal.
 */
public class RecipePalacePlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(5, 6);
        addMineral(1, 2);
    }
}
