/*
 * Campaign level 1. It registers three mineral-production goals as a flat list with no addChild
 * links. It places a prepared set of planets around centerPoint and shows messages triggered at
 * once, by button presses, by earlier scripts finishing, or by the goals completing. No minerals
 * are spawned.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMineralsHelp;

public class Level1 extends Level {

    AbstractGoal produceMeat;
    AbstractGoal produceFood;
    AbstractGoal produceChewingGum;
    AbstractGoal buildFastLink;

    @Override
    public void addGoals() {
        produceMeat = new GoalProduceMinerals(3, 4);
        produceFood = new GoalProduceMinerals(4, 1);
        produceChewingGum = new GoalProduceMinerals(5, 1);

        // The goals are registered in this order and not chained as parent and child, unlike
        // Level0.
        scenario
                .addGoal(produceMeat)
                .addGoal(produceFood)
                .addGoal(produceChewingGum);
    }


    @Override
    public void addMinerals() {
    }


    @Override
    public void addPlanets() {
        spawnTwoPlatforms(centerPoint, angle);
        spawnPlanet(2, 58, 57, false);
        spawnPlanet(3, 54, 55);
        spawnPlanet(1, 61, 53);
        spawnPlanet(5, 56, 47);
        spawnPlanet(6, 49, 45);
        spawnPlanet(8, 39, 47);
        spawnPlanet(9, 44, 53);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_1_hello", immediately());
        addShowMessageScript("lvl_1_open_panel", immediately());
        // Built with an explicit ScriptYio and triggered by a press of button 3128773, where the
        // other scripts use the addShowMessageScript helper.
        scenario.addScript(new ScriptYio(new SaShowMessage("lvl_1_panel_how_to"), onButtonPressed(3128773)));
        // Waits for the scripts registered above to finish before showing the production hint.
        addShowMessageScript("lvl_1_produce", onPreviousScriptsDone());
        addShowMessageScript("lvl_1_carry", onGoalCompleted(produceMeat));
        addScript(new SaShowMineralsHelp(), onGoalCompleted(produceFood));
        addShowMessageScript("lvl_1_bye", onGoalCompleted(produceChewingGum));
    }


    @Override
    public int getCampaignIndex() {
        return 1;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void begin() {
        angle = 0.4;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void addUnits() {
        spawnUnits(10);
    }
}
