/*
 * Offers a sandbox goal to kill a random number of enemies, and offers it only while enemies are
 * enabled in the game rules.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;

public class StaEnemies extends AbstractStAction {

    public StaEnemies(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        // The static flag is read on each call.
        return GameRules.enemiesEnabled;
    }


    @Override
    AbstractGoal getGoal() {
        // The kill target is from 25 to 74.
        return new GoalKillEnemies(25 + getRandom().nextInt(50));
    }
}
