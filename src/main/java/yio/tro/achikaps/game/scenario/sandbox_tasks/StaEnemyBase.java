/*
 * Sandbox task action that offers a destroy-enemy-base goal only when the enemy base rule is on,
 * no such goal is already in the scenario, and the enemy base manager reports at least one enemy
 * planet.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;

public class StaEnemyBase extends AbstractStAction {


    public StaEnemyBase(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        if (!GameRules.enemyBaseEnabled) return false;
        // Any goal of this type in the list, whatever its state, blocks adding a second one.
        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            if (goal instanceof GoalDestroyEnemyBase) return false;
        }
        int numberOfEnemyPlanets = gameController.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets();
        return numberOfEnemyPlanets > 0;
    }


    @Override
    AbstractGoal getGoal() {
        return new GoalDestroyEnemyBase();
    }
}
