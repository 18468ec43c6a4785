/*
 * Adds a goal to reach a unit count chosen by difficulty, lists the minerals that count would
 * take, and after the level is built drops any unit goal the current units already meet.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;

public class AdventureBuildUnits extends Adventure {


    GoalBuildUnits lastGoal;


    public AdventureBuildUnits(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Ranges are 15–29 for difficulty 0, 20–44 for 1 and 30–89 for 2; any other value leaves
        // 0.
        int number = 0;
        switch (difficulty) {
            case 0:
                number = 15 + random.nextInt(15);
                break;
            case 1:
                number = 20 + random.nextInt(25);
                break;
            case 2:
                number = 30 + random.nextInt(60);
                break;
        }
        if (difficulty > 0 && random.nextDouble() < 0.3) {
            // On difficulty 1 or 2, three times in ten the count is scaled by 3 to 6; the compound
            // assignment truncates to int, so 20 times 4.5 gives 90.
            number *= 3 + random.nextDouble() * 3;
        }
        lastGoal = new GoalBuildUnits(number);
        goals.add(lastGoal);
    }


    @Override
    public void cutRedundantGoals() {
        Scenario scenario = advGenController.getGameController().scenario;
        int unitsNumber = advGenController.getGameController().unitsManager.units.size();
        // Walks from the end so removals do not shift goals not yet visited; a goal of 25 is
        // removed once 25 or more units exist.
        for(int i = scenario.getGoals().size() - 1; i >= 0; i--) {
            AbstractGoal goal = scenario.getGoals().get(i);
            if (!(goal instanceof GoalBuildUnits)) {
                continue;
            }
            GoalBuildUnits goalBuildUnits = (GoalBuildUnits) goal;
            if (goalBuildUnits.getTargetNumber() <= unitsNumber) {
                scenario.removeGoal(goalBuildUnits);
            }
        }
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void initNeededPlanets() {

    }


    @Override
    public void initNeededMinerals() {
        // Uses lastGoal from addGoals; each unit needs four type-0 minerals plus one meatgrinder
        // composition, so a target of 20 adds 80 zeros and 20 compositions.
        for (int i = 0; i < lastGoal.getTargetNumber(); i++) {
            for (int j = 0; j < 4; j++) {
                neededMinerals.add(0);
            }
            ArrayList<Integer> composition = advGenController.getGameController().productionRecipesManager.getComposition(ProductionRecipeType.meatgrinder);
            neededMinerals.addAll(composition);
        }
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 0;
    }
}
