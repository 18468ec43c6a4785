/*
 * Adds one goal to sacrifice a randomly chosen mineral type in a quantity scaled by difficulty,
 * requests a type-11 planet, and lists one needed mineral for each unit of that goal's target.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class AdventureAltar extends Adventure {


    GoalSacrificeMinerals goalSacrificeMinerals;


    public AdventureAltar(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Draws a type from the difficulty's list, then a quantity: difficulty 0 gives 3, 6 or 9;
        // difficulty 1 gives 5 to 20 in steps of 5; difficulty 2 gives 10 to 38 in steps of 7.
        goalSacrificeMinerals = null;
        switch (difficulty) {
            case 0:
                int[] arr0 = new int[]{0, 3};
                int scrapType0 = arr0[random.nextInt(arr0.length)];
                goalSacrificeMinerals = new GoalSacrificeMinerals(scrapType0, 3 + random.nextInt(3) * 3);
                break;
            case 1:
                int[] arr1 = new int[]{0, 1, 3};
                int scrapType1 = arr1[random.nextInt(arr1.length)];
                goalSacrificeMinerals = new GoalSacrificeMinerals(scrapType1, 5 + random.nextInt(4) * 5);
                break;
            case 2:
                int[] arr2 = new int[]{1, 4};
                int scrapType2 = arr2[random.nextInt(arr2.length)];
                goalSacrificeMinerals = new GoalSacrificeMinerals(scrapType2, 10 + random.nextInt(5) * 7);
                break;
        }
        goals.add(goalSacrificeMinerals);
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void initNeededPlanets() {
        neededPlanets.add(11);
    }


    @Override
    public void initNeededMinerals() {
        // Reads the goal built in addGoals, so that must run first; a target of 9 adds nine
        // entries of the chosen type.
        for (int i = 0; i < goalSacrificeMinerals.getTargetQuantity(); i++) {
            neededMinerals.add(goalSacrificeMinerals.getSacrificeMineralType());
        }
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 5;
    }
}
