/*
 * Six times in ten adds a goal to survive a count of 15 to 18, and requests three type-15 minerals
 * only when the level has no friendly base planets.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;

public class AdventureMosquitoes extends Adventure {

    public AdventureMosquitoes(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void initNeededPlanets() {

    }


    @Override
    public void initNeededMinerals() {
        // Adds nothing when the friendly base manager holds any planet.
        if (areThereAnyFriendlyBasesOnLevel()) return;
        for (int i = 0; i < 3; i++) {
            neededMinerals.add(15);
        }
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Returning on draws above 0.6 keeps the goal in about 60% of levels.
        if (random.nextDouble() > 0.6) return;
        int quantity = 15 + random.nextInt(4);
        goals.add(new GoalSurviveMosquitoes(quantity));
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    boolean areThereAnyFriendlyBasesOnLevel() {
        return advGenController.getGameController().friendlyBaseManager.planets.size() > 0;
    }


    @Override
    public int getPriority() {
        return 0;
    }
}
