/*
 * Sandbox task action that, once the unit list holds more than 50 entries, asks the player to cut
 * the population to a random share of the living units.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDecreasePopulation;

public class StaLessUnits extends AbstractStAction {

    public StaLessUnits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return gameController.unitsManager.units.size() > 50;
    }


    @Override
    AbstractGoal getGoal() {
        int units = gameController.unitsManager.numberOfUnitsAlive();
        // Factor lies in [0.4, 0.8); with 100 living units and a factor of 0.55, the target is 55.
        double factor = getRandom().nextDouble() * 0.4 + 0.4;
        return new GoalDecreasePopulation((int) (factor * units));
    }
}
