/*
 * Requests type-14 planets counted by level size instead of difficulty, and does nothing else.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public class AdventureObstacles extends Adventure {


    public AdventureObstacles(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void initNeededPlanets() {
        int obstacles = 0;
        // Level size 0 gives 2 or 3, size 1 gives 3 to 6 and size 2 gives 5 to 8; an unset
        // levelSize is 0, and any other size gives none.
        switch (levelSize) {
            case 0:
                obstacles = 2 + random.nextInt(2);
                break;
            case 1:
                obstacles = 3 + random.nextInt(4);
                break;
            case 2:
                obstacles = 5 + random.nextInt(4);
                break;
        }
        for (int i = 0; i < obstacles; i++) {
            neededPlanets.add(14);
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
        return 0;
    }
}
