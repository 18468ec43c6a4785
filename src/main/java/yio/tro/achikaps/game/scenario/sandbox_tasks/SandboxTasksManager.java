/*
 * Periodically gives the scenario a random new goal in sandbox play. A RepeatYio driven by move()
 * calls checkToAddTask. That method stops when three or more active, unfinished goals exist.
 * Otherwise it picks an action other than the last accepted one and adds that action's goal only
 * if its condition holds.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.stuff.RepeatYio;

public class SandboxTasksManager {

    /**
     * Ten times sixty, passed to RepeatYio as the count for the repeated checks.
     */
    public static final int CHECK_DELAY = 10 * 60;
    public static final int TASKS_LIMIT = 3;
    GameController gameController;
    RepeatYio<SandboxTasksManager> repeatAddTask;
    ArrayList<AbstractStAction> actions;
    private final Scenario scenario;
    /**
     * Index of the last action whose goal was added; it starts at -1, so the first pick is
     * unrestricted.
     */
    int lastIndex;


    public SandboxTasksManager(GameController gameController) {
        this.gameController = gameController;
        scenario = gameController.scenario;

        lastIndex = -1;
        initRepeats();
        initActions();
    }


    private void checkToAddTask() {
        if (getNumberOfActiveIncompleteTasks() >= TASKS_LIMIT) return;

        int index = getRandomIndex();
        AbstractStAction stAction = actions.get(index);

        // A rejected pick leaves lastIndex unchanged, so the same action can be drawn again on a
        // later check.
        if (!stAction.condition()) return;

        lastIndex = index;

        scenario.addGoal(stAction.getGoal());
    }


    private int getNumberOfActiveIncompleteTasks() {
        int counter = 0;

        for (AbstractGoal goal : scenario.getGoals()) {
            // Inactive or completed goals do not count toward TASKS_LIMIT.
            if (!goal.isActive() || goal.isComplete()) continue;

            counter++;
        }

        return counter;
    }


    private int getRandomIndex() {
        if (actions.size() < 2) return 0;

        int index;

        // Redraws until the index differs from lastIndex; with the ten actions registered, each
        // draw has a nine-in-ten chance of ending the loop.
        while (true) {
            index = YioGdxGame.random.nextInt(actions.size());
            if (lastIndex != index) break;
        }

        return index;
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


    public void move() {
        repeatAddTask.move();
    }

}
