/*
 * Adds no planets, minerals or scripts of its own. It only adds a GoalMakeFriends goal and turns
 * on friendlyBaseEnabled, and the controller does the rest.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalMakeFriends;

/**
 * A friendly base far from the player's base, and the goal to make friends with it. The base
 * itself is spawned by AdvGenController after the planets are placed.
 */
public class AdventureFriendlyBase extends Adventure {

    public AdventureFriendlyBase(AdvGenController advGenController) {
        super(advGenController);
    }


    @Override
    public void initNeededPlanets() {

    }


    @Override
    public void initNeededMinerals() {

    }


    @Override
    public void addGoals(ArrayList<AbstractGoal> goals) {
        // Adds one new goal on every call, so calling addGoals twice adds two goals.
        goals.add(new GoalMakeFriends());
    }


    /**
     * Runs only for picked adventures, before the planets are added, so the controller spawns the
     * base.
     */
    @Override
    public void applyGameRules() {
        // Without this flag the goal would be set but no friendly base spawned.
        adventureGenerationParameters.friendlyBaseEnabled = true;
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 0;
    }
}
