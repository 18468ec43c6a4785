/*
 * Always eligible; asks the player to reach a unit total above the current one.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;

public class StaMoreUnits extends AbstractStAction{


    public StaMoreUnits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        return true;
    }


    @Override
    AbstractGoal getGoal() {
        // The target is the current count plus 15 to 49; with 20 units it lands between 35 and 69.
        int unitsGoal = gameController.unitsManager.units.size() + 15 + getRandom().nextInt(35);
        return new GoalBuildUnits(unitsGoal);
    }

}
