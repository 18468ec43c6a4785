/*
 * Builds a new list on every call, so the adventures' own lists stay as they were.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels;

import java.util.ArrayList;
import java.util.Collections;

import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.loading.campaign.random_levels.adventures.Adventure;

/**
 * Joins the planet types that the picked adventures need into one list and shuffles it with the
 * predictable random, so the same seed spawns them in the same order.
 */
public class RandomPlanetsMixer {

    public static ArrayList<Integer> createListOfNeededPlanets(ArrayList<Adventure> adventures) {
        ArrayList<Integer> result = new ArrayList<>();
        for (Adventure adventure : adventures) {
            // Duplicates are kept: two adventures needing the same planet type add it twice, and
            // empty input gives an empty list.
            result.addAll(adventure.neededPlanets);
        }
        // The shuffle draws from the shared predictable random, so other draws made before this
        // call change the resulting order.
        Collections.shuffle(result, RandomizeYio.predictableRandom);
        return result;
    }

}
