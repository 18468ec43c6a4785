/*
 * Sometimes rewrites two production recipes of a new game with random ingredients. One draw
 * decides whether anything happens at all. If it does, the meatgrinder list is cleared and
 * refilled with three entries, and the lab list with two or three, all drawn from the shared
 * Random.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.production_recipes.ProductionRecipesManager;

public class ProductionChainRandomizer {

    Random random;
    int[] foodRecipeComponents;
    int[] chewingGumRecipeComponents;


    public ProductionChainRandomizer(Random random) {
        this.random = random;
        foodRecipeComponents = new int[] {0, 1, 3};

        chewingGumRecipeComponents = new int[] {1, 4, 3, 0};
    }


    void execute(GameController gameController) {
        // About three calls in four return here after a single draw, leaving both recipes
        // unchanged.
        if (random.nextDouble() > 0.25) return;

        ProductionRecipesManager productionRecipesManager = gameController.productionRecipesManager;

        // food recipe (meatgrinder)
        ArrayList<Integer> composition = productionRecipesManager.getComposition(ProductionRecipeType.meatgrinder);
        composition.clear();
        // Entries are drawn with repetition, so the same component can appear up to three times.
        for (int i = 0; i < 3; i++) {
            int componentType = getRandomComponent(foodRecipeComponents);
            composition.add(componentType);
        }

        // chewing gum recipe (lab)
        composition = productionRecipesManager.getComposition(ProductionRecipeType.lab);
        composition.clear();
        int length = 3;
        // A 30 percent chance shortens the lab recipe to two entries.
        if (random.nextDouble() < 0.3) {
            length = 2;
        }

        for (int i = 0; i < length; i++) {
            int componentType = getRandomComponent(chewingGumRecipeComponents);
            composition.add(componentType);
        }
    }


    /**
     * Each entry of the array has an equal chance.
     */
    int getRandomComponent(int[] components) {
        return components[random.nextInt(components.length)];
    }

}
