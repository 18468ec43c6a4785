/*
 * Sandbox task action that asks the player to capture some of the unlinked deposit planets.
 * condition and getNumberOfFreeDeposits apply the same filter to otherPlanets: deposit type, not
 * linked. So when condition is true, the count is at least one.
 */
package yio.tro.achikaps_bug.game.scenario.sandbox_tasks;

import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalCaptureDeposits;

public class StaDeposits extends AbstractStAction {

    public StaDeposits(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        for (Planet planet : gameController.planetsModel.otherPlanets) {
            // only deposit planets
            if (planet.isNot(2)) continue;
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            // An unlinked deposit counts as free, and the first one found is enough.
            if (!depositPlanet.isLinked()) return true;
        }
        return false;
    }


    @Override
    Goal getGoal() {
        int numberOfFreeDeposits = getNumberOfFreeDeposits();
        // nextInt(n) gives 0 to n-1, and max lifts 0 to 1. With 5 free deposits the target is 1 to
        // 4; with 1, nextInt(1) is 0, so the target is 1. The condition guarantees n is at least 1
        // before this runs.
        return new GoalCaptureDeposits(Math.max(1, getRandom().nextInt(numberOfFreeDeposits)));
    }


    /**
     * Counts free deposits with the same test as condition, so both agree on which planets
     * qualify.
     */
    private int getNumberOfFreeDeposits() {
        int result = 0;
        for (Planet planet : gameController.planetsModel.otherPlanets) {
            if (planet.isNot(2)) continue;
            DepositPlanet depositPlanet = (DepositPlanet) planet;
            if (!depositPlanet.isLinked()) result++;
        }
        return result;
    }
}
