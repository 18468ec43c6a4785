/*
 * Base for sandbox task generators: SandboxTasksManager calls getGoal only after condition returns
 * true, so subclasses can rely on their condition holding while they build the goal.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import java.util.Random;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public abstract class AbstractStAction {

    SandboxTasksManager sandboxTasksManager;
    GameController gameController;


    public AbstractStAction(SandboxTasksManager sandboxTasksManager) {
        this.sandboxTasksManager = sandboxTasksManager;
        // This works because the manager assigns its gameController before it builds its actions.
        gameController = sandboxTasksManager.gameController;
    }


    abstract boolean condition();
    abstract AbstractGoal getGoal();


    protected Random getRandom() {
        return YioGdxGame.random;
    }
}
