/*
 * Only switches electricity on in the global GameRules; it requests no planets or minerals and
 * adds no goals or scripts.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public class AdventureElectricity extends Adventure {


    public AdventureElectricity(AdvGenController advGenController) {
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

    }


    @Override
    public void applyGameRules() {
        // Writes static state shared with the rest of the game, not anything held by this
        // instance.
        GameRules.electricityEnabled = true;
    }


    @Override
    public void addScripts(Scenario scenario) {

    }


    @Override
    public int getPriority() {
        return 0;
    }
}
