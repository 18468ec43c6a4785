/*
 * Adds sandbox goals to the scenario over time. move drives a repeating timer that calls
 * checkToAddTask, which stops while three active incomplete goals exist. Otherwise it picks a
 * random action, skipping the last one that succeeded, and adds that action's goal only if its
 * condition holds.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class SandboxTasksManager {

    public static final int CHECK_DELAY = 60 * 10;
    /**
     * Once this many goals are both active and incomplete, checkToAddTask adds nothing.
     */
    public static final int TASKS_LIMIT = 3;
    ArrayList<AbstractStAction> actions;
    RepeatYio<SandboxTasksManager> repeatAddTask;
    private final Scenario scenario;
    GameController gameController;
    /**
     * Index of the last action whose goal was added; -1 means none yet, so the first pick excludes
     * nothing.
     */
    int lastIndex;


    public SandboxTasksManager(GameController gameController) {
        this.gameController = gameController;
        // Cached at construction, so the controller's scenario must exist before this manager is
        // created.
        scenario = gameController.scenario;
        lastIndex = -1;
        initRepeats();
        // Actions copy gameController from this manager in their constructor, so it is assigned
        // before this call.
        initActions();
    }


    private void initActions() {
        actions = new ArrayList<>();
        actions.add(new StaMoreUnits(this));
        actions.add(new StaDeposits(this));
        actions.add(new StaMonuments(this));
        actions.add(new StaEnemies(this));
        actions.add(new StaEnemyBase(this));
        actions.add(new StaLessUnits(this));
        actions.add(new StaSaveUp(this));
        actions.add(new StaMakeFriends(this));
        actions.add(new StaQuarell(this));
        actions.add(new StaMosquitoes(this));
    }


    private void initRepeats() {
        repeatAddTask = new RepeatYio<SandboxTasksManager>(this, CHECK_DELAY) {
            @Override
            public void performAction() {
                parent.checkToAddTask();
            }
        };
    }


    /**
     * Makes one attempt per timer firing. If the picked action's condition fails, nothing is added
     * and no other action is tried until the next firing.
     */
    private void checkToAddTask() {
        if (getNumberOfActiveIncompleteTasks() >= TASKS_LIMIT) return;
        int index = getRandomIndex();
        AbstractStAction action = actions.get(index);
        if (!action.condition()) return;
        // lastIndex changes only on success, so a rejected action can be picked again next time.
        lastIndex = index;
        scenario.addGoal(action.getGoal());
    }


    // picks a random action, avoiding the one chosen last time
    private int getRandomIndex() {
        int index;
        // With one action the exclusion loop could never exit, so index 0 is used directly.
        if (actions.size() < 2) {
            index = 0;
        } else {
            do {
                index = YioGdxGame.random.nextInt(actions.size());
            } while (lastIndex == index);
        }
        return index;
    }


    /**
     * The timer only advances through this call, so no tasks appear unless move is called
     * repeatedly.
     */
    public void move() {
        repeatAddTask.move();
    }


    /**
     * Only goals that are active and not yet complete count toward TASKS_LIMIT.
     */
    private int getNumberOfActiveIncompleteTasks() {
        int result = 0;
        for (Goal goal : scenario.getGoals()) {
            if (!goal.isActive()) continue;
            if (goal.isComplete()) continue;
            result++;
        }
        return result;
    }
}
