/*
 * Offers a capture-deposits goal while otherPlanets holds at least one unlinked planet that passes
 * the isNot(2) filter, and sizes the goal from how many such planets there are.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;

public class StaDeposits extends AbstractStAction{


    public StaDeposits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    private int getNumberOfFreeDeposits() {
        int counter = 0;

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            // Only planets for which isNot(2) is false are cast to DepositPlanet.
            if (planet.isNot(2)) continue;
            if (((DepositPlanet) planet).isLinked()) continue;

            counter++;
        }

        return counter;
    }


    @Override
    boolean condition() {
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.isNot(2)) continue;
            if (((DepositPlanet) planet).isLinked()) continue;

            return true;
        }

        return false;
    }


    @Override
    AbstractGoal getGoal() {
        int numberOfFreeDeposits = getNumberOfFreeDeposits();
        // nextInt needs a positive bound, which condition guarantees. With 5 free deposits the
        // draw is 0 to 4, so the goal asks for 1 to 4; a single free deposit yields 1.
        int count = Math.max(1, getRandom().nextInt(numberOfFreeDeposits));
        AbstractGoal goal = new GoalCaptureDeposits(count);
        return goal;
    }

}
