/*
 * Rule for mode 1 that pushes type-18 planets, here called spawners, onto rings in the outer part
 * of the level around the spawn point. The distance table is built on the first applyRules and
 * reused, and each pass gives every spawner, in list order, the next entry. satisfied ignores
 * positions and only counts passes: it becomes true once applyRules has run more than
 * NUMBER_OF_ITERATIONS times, that is, from the 51st call on.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class PushRulesEnemySpawners extends PushRules{

    public final static int NUMBER_OF_ITERATIONS = 50;
    ArrayList<Integer> distances;
    private int currentIndex;
    private int numberOfSpawners;
    int iterations;

    public PushRulesEnemySpawners(GameController gameController) {
        super(gameController);
        iterations = 0;
        numberOfSpawners = 0;
        resetIndex();
    }

    @Override
    public void linkPlanets() {
        
    }

    @Override
    public void applyRules() {
        checkToInitDistances();
        // This pass count is all that satisfied reads.
        iterations++;
        resetIndex();
        for (Planet planet : planets) {
            if (!filter(planet)) continue;

            pusher.pushPlanetFromPointByDistance(planet, pusher.spawnPoint, getNextDistance());
        }
    }

    @Override
    public boolean satisfied() {
        return iterations > NUMBER_OF_ITERATIONS;
    }

    @Override
    public boolean isActive(int mode) {
        return mode == 1;
    }

    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 18;
    }

    private void checkToInitDistances() {
        if (distances != null) return;

        updateNumberOfSpawners();
        distances = new ArrayList<>();

        double maxDistance = detectMaxDistance();
        // Rings span the outer 30% of the detected maximum. For example, a maximum of 1000 with
        // three spawners gives a step of 100 and the table [700, 700, 800, 900]. The spawners then
        // get 700, 700 and 800, and the last entry is unused.
        double minDistance = 0.7 * maxDistance;
        double distanceStep = (maxDistance - minDistance) / numberOfSpawners;

        distances.add((int) minDistance); // for first spawner
        double currentDistance = minDistance;

        for (Planet planet : planets) {
            if (!filter(planet)) continue;
            distances.add((int) currentDistance);
            currentDistance += distanceStep;
        }
    }

    private void updateNumberOfSpawners() {
        numberOfSpawners = 0;
        for (Planet planet : planets) {
            if (planet.getType() == 18) {
                numberOfSpawners++;
            }
        }
    }

    private void resetIndex() {
        currentIndex = 0;
    }

    private double getNextDistance() {
        int distance = distances.get(currentIndex);
        currentIndex++;
        return distance;
    }
}
