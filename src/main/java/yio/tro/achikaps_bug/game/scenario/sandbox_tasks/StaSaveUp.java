/*
 * Sandbox task action, always eligible, that picks a mineral type from a fixed list and asks the
 * player to save up an amount tied to current holdings.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSaveUp;

public class StaSaveUp extends AbstractStAction {

    int[] mineralTypes;


    public StaSaveUp(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
        // mineral types that can be requested by this task
        mineralTypes = new int[] {0, 1, 4, 3, 5, 9, 10};
    }


    @Override
    boolean condition() {
        return true;
    }


    @Override
    Goal getGoal() {
        int mineralType = getRandomMineralType();
        // Holdings are scaled by a random factor in [2, 3) and capped at 15. With 4 held and a
        // factor of 2.5 the amount is 10; 10 held gives 25, capped to 15; none held gives 0.
        int amount = (int) Math.min(15, gameController.countMinerals(mineralType) * (2 + getRandom().nextDouble()));
        return new GoalSaveUp(mineralType, amount);
    }


    private int getRandomMineralType() {
        // Each listed type is equally likely.
        return mineralTypes[getRandom().nextInt(mineralTypes.length)];
    }
}
