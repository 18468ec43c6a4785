/*
 * Offers a survive-mosquitoes sandbox goal once a friendly planet exists and more than 25 planets
 * are linked, with a random slider index held above a floor.
 */
package yio.tro.achikaps.game.scenario.sandbox_tasks;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;

public class StaMosquitoes extends AbstractStAction {


    public StaMosquitoes(SandboxTasksManager sandboxTasksManager) {
        super(sandboxTasksManager);
    }


    @Override
    boolean condition() {
        // Needs a friendly planet and more than 25 linked planets.
        if (!gameController.friendlyBaseManager.hasAtLeastOneFriendlyPlanet()) return false;
        return gameController.planetsManager.numberOfLinkedPlanets() > 25;
    }


    @Override
    AbstractGoal getGoal() {
        // The random slider index is from 12 to 15.
        int sliderIndex = 12 + getRandom().nextInt(4);
        // With integer division, 26 linked planets give a floor of 15 - 5 = 10, so the random
        // value stands; 5 linked planets would give a floor of 14.
        sliderIndex = Math.max(sliderIndex, 15 - gameController.planetsManager.numberOfLinkedPlanets() / 5);
        return new GoalSurviveMosquitoes(sliderIndex);
    }
}
