/*
 * Tutorial campaign level 0. addGoals builds a tree of ten goals through addChild and registers
 * all of them with the scenario. addScripts ties tutorial messages and one enemy spawn to button
 * presses and to the completion of those goals. The goal fields are null until addGoals runs, and
 * addScripts reads them, so addGoals has to come first.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalBurnMineral;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaSpawnEnemies;
import yio.tro.achikaps.game.scenario.scripts.actions.SaTutorialInvitation;

public class Level0 extends Level {

    /**
     * These goals are kept as fields, not locals, so that addScripts can pass them to
     * onGoalCompleted.
     */
    AbstractGoal buildFactory;
    AbstractGoal buildMine;
    AbstractGoal produceQuads;
    AbstractGoal buildDefense;
    AbstractGoal destroyEnemies;
    AbstractGoal buildFarm;
    AbstractGoal buildMeatGrinder;
    AbstractGoal produceFood;
    AbstractGoal buildStorage;
    AbstractGoal burnJunk;

    @Override
    public void addGoals() {
        buildFactory = new GoalBuildSpecificPlanet(1);
        buildMine = new GoalBuildSpecificPlanet(3);
        produceQuads = new GoalProduceMinerals(1, 7);
        buildDefense = new GoalBuildSpecificPlanet(10);
        destroyEnemies = new GoalKillEnemies(2);
        buildFarm = new GoalBuildSpecificPlanet(5);
        buildMeatGrinder = new GoalBuildSpecificPlanet(6);
        produceFood = new GoalProduceMinerals(4, 1);
        buildStorage = new GoalBuildSpecificPlanet(8);
        burnJunk = new GoalBurnMineral(1, 2);

        // Resulting tree: buildFactory, then buildMine, then produceQuads, which branches to
        // buildDefense and destroyEnemies. destroyEnemies branches to buildFarm, buildMeatGrinder
        // and produceFood, and produceFood branches to buildStorage and burnJunk.
        buildFactory.addChild(buildMine);
        buildMine.addChild(produceQuads);
        produceQuads.addChild(buildDefense);
        produceQuads.addChild(destroyEnemies);
        destroyEnemies.addChild(buildFarm);
        destroyEnemies.addChild(buildMeatGrinder);
        destroyEnemies.addChild(produceFood);
        produceFood.addChild(buildStorage);
        produceFood.addChild(burnJunk);

        // All ten goals are registered with each parent before its children. The chaining relies
        // on addGoal returning the scenario.
        scenario
                .addGoal(buildFactory)
                .addGoal(buildMine)
                .addGoal(produceQuads)
                .addGoal(buildDefense);
        scenario
                .addGoal(destroyEnemies)
                .addGoal(buildFarm)
                .addGoal(buildMeatGrinder)
                .addGoal(produceFood);
        scenario
                .addGoal(buildStorage)
                .addGoal(burnJunk);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        spawnMinerals(2, 1);
    }


    @Override
    public void addPlanets() {
        // Uses the angle field, which begin sets to 0.4 for this level.
        spawnTwoPlatforms(spawnPoint, angle);
        spawnPlanet(2, 58, 57, false);
    }


    @Override
    public void addScripts() {
        // The invitation runs at once. The first message waits through onPreviousScriptsDone until
        // it finishes, and the next message waits for a press of button 31.
        addScript(new SaTutorialInvitation(), immediately());
        addShowMessageScript("lvl_0_how_to_build_planets", onPreviousScriptsDone());
        addShowMessageScript("lvl_0_build_factory", onButtonPressed(31));
        // Two messages share the buildFactory trigger and are registered in this order.
        addShowMessageScript("lvl_0_about_factory", onGoalCompleted(buildFactory));
        addShowMessageScript("lvl_0_build_mine", onGoalCompleted(buildFactory));
        addShowMessageScript("lvl_0_send_units_cultivate", onGoalCompleted(buildMine));
        addShowMessageScript("lvl_0_build_defense", onGoalCompleted(produceQuads));
        addShowMessageScript("lvl_0_send_units_to_defend", onGoalCompleted(buildDefense));
        // Added through scenario.addScript with an explicit ScriptYio, unlike the helper calls
        // around it. It fires on the same buildDefense completion as the message just above.
        scenario.addScript(new ScriptYio(new SaSpawnEnemies(2, true), onGoalCompleted(buildDefense)));
        addShowMessageScript("lvl_0_build_farm", onGoalCompleted(destroyEnemies));
        addShowMessageScript("lvl_0_build_meatgrinder", onGoalCompleted(buildFarm));
        addShowMessageScript("lvl_0_build_storage", onGoalCompleted(produceFood));
        addShowMessageScript("lvl_0_burn_junk", onGoalCompleted(buildStorage));
        addShowMessageScript("lvl_0_bye", onGoalCompleted(burnJunk));
    }


    @Override
    public int getCampaignIndex() {
        return 0;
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
        // Writes static GameRules fields, which are shared game-wide state, not fields of this
        // level.
        GameRules.enemiesEnabled = false;
        GameRules.repeatAutoBalance = true;
    }


    @Override
    public void addUnits() {
        spawnUnits(8);
    }
}
