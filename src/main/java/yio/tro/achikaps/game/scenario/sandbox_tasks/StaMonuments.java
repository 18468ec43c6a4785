/*
 * Offers a discover-monuments goal while the player's planets include an undiscovered one that
 * passes the isNot(12) filter, drawing the count from how many such planets exist.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.game_objects.planets.MonumentPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;

public class StaMonuments extends AbstractStAction{


    public StaMonuments(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    private int getNumberOfFreeMonuments() {
        int counter = 0;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Planets for which isNot(12) is false are cast to MonumentPlanet; only playerPlanets
            // is scanned here, unlike the deposit task.
            if (planet.isNot(12)) continue;
            if (((MonumentPlanet) planet).isDiscovered()) continue;

            counter++;
        }

        return counter;
    }


    @Override
    boolean condition() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(12)) continue;
            if (((MonumentPlanet) planet).isDiscovered()) continue;

            return true;
        }

        return false;
    }


    @Override
    AbstractGoal getGoal() {
        int numberOfFreeMonuments = getNumberOfFreeMonuments();
        // With 3 undiscovered monuments the draw is 0 to 2, and max lifts 0 to 1, so the goal asks
        // for 1 or 2.
        int count = Math.max(1, getRandom().nextInt(numberOfFreeMonuments));
        AbstractGoal goal = new GoalDiscoverMonuments(count);
        return goal;
    }
}
