/*
 * Sandbox task action that offers a quarrel goal only when none is in the scenario yet, some
 * entity is in friend status, and at least one friendly planet exists.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalQuarrel;

public class StaQuarell extends AbstractStAction {


    public StaQuarell(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        // The duplicate check comes first, so this action never adds a second quarrel goal to the
        // list.
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal instanceof GoalQuarrel) return false;
        }
        if (!gameController.friendlyBaseManager.isAtLeastOneEntityInFriendStatus()) return false;
        return gameController.friendlyBaseManager.hasAtLeastOneFriendlyPlanet();
    }


    @Override
    AbstractGoal getGoal() {
        return new GoalQuarrel();
    }
}
