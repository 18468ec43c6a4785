/*
 * Sandbox task action, always eligible, that asks the player to reach the current unit count plus
 * a random 15 to 49.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBuildUnits;

public class StaMoreUnits extends AbstractStAction {


    public StaMoreUnits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return true;
    }


    @Override
    Goal getGoal() {
        int units = gameController.unitsModel.units.size();
        // nextInt(35) yields 0 to 34, so 20 current units become a target of 35 to 69.
        units += 15 + getRandom().nextInt(35);
        return new GoalBuildUnits(units);
    }
}
