/*
 * Two entries, three items plus four, form the laser price.
 */
package yio.tro.achikaps.game.recipes;

/**
 * Price of a laser: three chewing gums and four metal.
 */
public class RecipeLaserPlanet extends Recipe {

    @Override
    protected void initRecipeComposition() {
        addMineral(5, 3);
        addMineral(1, 4);
    }
}
