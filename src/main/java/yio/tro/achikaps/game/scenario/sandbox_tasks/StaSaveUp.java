/*
 * Always eligible; asks the player to save up a randomly chosen mineral type, with the amount
 * scaled from what is currently held.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSaveUp;

public class StaSaveUp extends AbstractStAction{

    /**
     * Candidate mineral type codes, each drawn with equal chance.
     */
    int[] mineralTypes = {0, 1, 4, 3, 5, 9, 10};


    public StaSaveUp(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    private int getRandomMineralType() {
        int index = getRandom().nextInt(mineralTypes.length);
        return mineralTypes[index];
    }


    @Override
    boolean condition() {
        return true;
    }


    @Override
    AbstractGoal getGoal() {
        int mineralType = getRandomMineralType();
        double min = gameController.countMinerals(mineralType);
        double coefficient = getRandom().nextDouble() + 2;
        // The coefficient lies in [2, 3). Holding 4 at a coefficient of 2.5 gives 10, holding 8 or
        // more always hits the cap of 15, and holding none gives 0.
        int count = (int) Math.min(15, min * coefficient);
        AbstractGoal goal = new GoalSaveUp(mineralType, count);
        return goal;
    }

}
