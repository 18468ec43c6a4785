/*
 * Builds a random adventure level around a sacrifice goal for mineral type 5. addGoals rolls the
 * quantity by difficulty. initNeededMinerals, addScripts and guaranteeCompletion then read that
 * quantity to size the needed minerals, the starting gift and the unit and deposit fill-up.
 * applyGameRules sets the palace timing values in GameRules. addGoals must run before the other
 * three, because it creates the goal object and sets quantity.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.production_recipes.ProductionRecipesManager;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveMinerals;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;

public class AdventurePalace extends Adventure{


    /**
     * Created in addGoals; initNeededMinerals reads its target quantity, so it is null until
     * addGoals runs.
     */
    GoalSacrificeMinerals goalSacrificeMinerals;
    /**
     * Sacrifice target rolled in addGoals; it stays 0 for a difficulty outside 0 to 2.
     */
    int quantity;


    public AdventurePalace(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        quantity = 0;

        // Since nextInt(n) returns 0 to n-1, difficulty 0 gives 3 to 5, 1 gives 8 to 11 and 2
        // gives 13 to 16.
        switch (difficulty) {
            case 0:
                quantity = 3 + random.nextInt(3);
                break;

            case 1:
                quantity = 8 + random.nextInt(4);
                break;

            case 2:
                quantity = 13 + random.nextInt(4);
                break;
        }

        goalSacrificeMinerals = new GoalSacrificeMinerals(5, quantity);
        goals.add(goalSacrificeMinerals);
    }


    @Override
    public void initNeededMinerals() {
        ProductionRecipesManager productionRecipesManager = advGenController.getGameController().productionRecipesManager;
        ArrayList<Integer> composition1 = productionRecipesManager.getComposition(ProductionRecipeType.meatgrinder);
        ArrayList<Integer> composition2 = productionRecipesManager.getComposition(ProductionRecipeType.lab);

        // For each unit of the target, one lab composition is added, with every entry equal to 4
        // replaced by the whole meatgrinder composition. For example, lab [4, 7] and meatgrinder
        // [1, 2] with target 3 add 1, 2, 7 three times.
        for (int i = 0; i < goalSacrificeMinerals.getTargetQuantity(); i++) {
            for (Integer n : composition2) {
                if (n == 4) {
                    neededMinerals.addAll(composition1);
                    continue;
                }

                neededMinerals.add(n);
            }
        }
    }


    @Override
    public void initNeededPlanets() {
        neededPlanets.add(13);
    }


    @Override
    public int getPriority() {
        return 5;
    }


    @Override
    public void addScripts(Scenario scenario) {
        int satisfyQuantity = 0;

        // The starting gift shrinks with difficulty: at 0 it is quantity minus 1 or 2, at 1 it is
        // half rounded down (11 gives 5), and at 2 it is thirty percent truncated (16 gives 4).
        // Any other difficulty gives 0.
        switch (difficulty) {
            case 0:
                satisfyQuantity = quantity - (1 + random.nextInt(2));
                break;

            case 1:
                satisfyQuantity = quantity / 2;
                break;

            case 2:
                satisfyQuantity = ((int)(0.3 * quantity));
                break;
        }

        // Hands out the gift of mineral type 5 under an immediate condition, so fewer have to be
        // produced before sacrificing.
        scenario.addScript(new ScriptYio(
                new SaGiveMinerals(5, satisfyQuantity),
                new RcImmediately(scenario)
        ));
    }


    @Override
    public void applyGameRules() {
        // Difficulties 1 and 2 lower the max and min delays from their difficulty-0 values, and
        // difficulty 2 also lowers the delta. Other difficulties leave GameRules untouched.
        switch (difficulty) {
            case 0:
                GameRules.palaceMaxDelay = 60 * 60;
                GameRules.palaceMinDelay = 30 * 60;
                GameRules.palaceDelta = 5 * 60;
                GameRules.palaceFirstCount = 5 * 60 * 60;
                break;
            case 1:
                GameRules.palaceMaxDelay = 45 * 60;
                GameRules.palaceMinDelay = 20 * 60;
                GameRules.palaceDelta = 5 * 60;
                GameRules.palaceFirstCount = 4 * 60 * 60;
                break;
            case 2:
                GameRules.palaceMaxDelay = 45 * 60;
                GameRules.palaceMinDelay = 20 * 60;
                GameRules.palaceDelta = 3 * 60;
                GameRules.palaceFirstCount = 4 * 60 * 60;
                break;
        }
    }


    @Override
    public void guaranteeCompletion() {
        int attempts = quantity;
        int count = 0;

        // Unit fill-up is the larger of quantity and a per-difficulty floor (12, 10, 9), so a roll
        // of 16 at difficulty 2 gives 16. The deposit count doubles with each difficulty step.
        switch (difficulty) {
            case 0:
                count = 250;
                attempts = Math.max(quantity, 12);
                break;

            case 1:
                count = 500;
                attempts = Math.max(quantity, 10);
                break;

            case 2:
                count = 1000;
                attempts = Math.max(quantity, 9);
                break;
        }

        advGenController.fillUpUnits(attempts);
        advGenController.fillUpDeposits(count);
    }
}
