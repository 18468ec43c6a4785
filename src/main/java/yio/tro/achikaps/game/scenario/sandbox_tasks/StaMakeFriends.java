/*
 * Offers a make-friends sandbox goal only when the scenario has no make-friends or quarrel goal
 * yet and at least one friendly planet exists.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps.game.scenario.goals.GoalQuarrel;

public class StaMakeFriends extends AbstractStAction {


    public StaMakeFriends(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        // Either goal type returns false at once, whatever its state, so the friendly-planet check
        // runs only when neither is present.
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal instanceof GoalMakeFriends) return false;
            if (goal instanceof GoalQuarrel) return false;
        }
        // A friendly planet is also required.
        return gameController.friendlyBaseManager.hasAtLeastOneFriendlyPlanet();
    }


    @Override
    AbstractGoal getGoal() {
        return new GoalMakeFriends();
    }
}
