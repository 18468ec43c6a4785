/*
 * Sandbox task action that asks the player to discover some of their own undiscovered monument
 * planets. condition and getNumberOfFreeMonuments both filter playerPlanets the same way: monument
 * type, not yet discovered. So when condition is true, the count is positive.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.game_objects.planets.MonumentPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalDiscoverMonuments;

public class StaMonuments extends AbstractStAction {


    public StaMonuments(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        for (Planet planet : gameController.planetsModel.playerPlanets) {
            // only monument planets
            if (planet.isNot(12)) continue;
            MonumentPlanet monument = (MonumentPlanet) planet;
            // Stops at the first undiscovered monument, since one is enough for the task to apply.
            if (!monument.isDiscovered()) return true;
        }
        return false;
    }


    @Override
    Goal getGoal() {
        int numberOfFreeMonuments = getNumberOfFreeMonuments();
        // nextInt(n) gives 0 to n-1, and max lifts 0 to 1. With 4 undiscovered monuments the
        // target is 1 to 3; with exactly 1 it is 1. A true condition guarantees n is at least 1.
        return new GoalDiscoverMonuments(Math.max(1, getRandom().nextInt(numberOfFreeMonuments)));
    }


    /**
     * Uses the same test as condition, so the count matches what made the task eligible.
     */
    private int getNumberOfFreeMonuments() {
        int result = 0;
        for (Planet planet : gameController.planetsModel.playerPlanets) {
            if (planet.isNot(12)) continue;
            MonumentPlanet monument = (MonumentPlanet) planet;
            if (!monument.isDiscovered()) result++;
        }
        return result;
    }
}
