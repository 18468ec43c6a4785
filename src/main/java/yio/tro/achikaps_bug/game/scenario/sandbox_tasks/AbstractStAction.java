/*
 * Base for sandbox task actions: the manager first asks condition whether a task fits the current
 * game, then calls getGoal to build the goal it adds.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import java.util.Random;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;

public abstract class AbstractStAction {

    SandboxTasksManager sandboxTasksManager;
    GameController gameController;


    public AbstractStAction(SandboxTasksManager sandboxTasksManager){
        this.sandboxTasksManager = sandboxTasksManager;
        // The controller is read once from the manager, so the manager must set its gameController
        // before building actions.
        gameController = sandboxTasksManager.gameController;
    }


    /**
     * All actions draw from the game's shared static random source.
     */
    protected Random getRandom() {
        return YioGdxGame.random;
    }


    abstract boolean condition();


    abstract Goal getGoal();
}
