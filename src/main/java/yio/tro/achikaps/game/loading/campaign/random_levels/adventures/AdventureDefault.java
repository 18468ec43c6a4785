/*
 * Requests only type-0 planets, their count chosen by difficulty, and adds no goals, minerals or
 * rules; its priority of 10 is the highest of these adventures, so it sorts first.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public class AdventureDefault extends Adventure {


    public AdventureDefault(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void initNeededPlanets() {
        // Difficulty 0 gives 4 or 5 planets, difficulty 1 and 2 give 3 to 5, and any other value
        // gives none.
        int number = 0;
        switch (difficulty) {
            case 0:
                number = 4 + random.nextInt(2);
                break;
            case 1:
                number = 3 + random.nextInt(3);
                break;
            case 2:
                number = 3 + random.nextInt(3);
                break;
        }
        for (int i = 0; i < number; i++) {
            neededPlanets.add(0);
        }
    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {

    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 10;
    }
}
