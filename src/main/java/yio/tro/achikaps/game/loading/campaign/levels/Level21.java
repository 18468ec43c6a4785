/*
 * Builds campaign level 21: a type-2 deposit planet with a set resource amount, a cluster of
 * player planets, five outlying type-12 planets and fifteen units, with enemies off. The monument
 * goal triggers a script that gives minerals when it completes, so addGoals has to run before
 * addScripts reads goals[0]. setupGameRules also overrides the meatgrinder recipe.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveMinerals;

public class Level21 extends Level {


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalDiscoverMonuments(5);
        goals[1] = new GoalBuildUnits(25);
        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        // Kept in a variable so its resource can be set after every spawn; the cast at the end
        // assumes type 2 yields a DepositPlanet.
        Planet p = spawnPlanet(2, 42, 54);
        spawnPlanet(0, 48, 50);
        spawnPlanet(0, 48, 47);
        Planet p0 = spawnPlanet(0, 53, 47);
        // These two type-0 planets get an explicit link on top of whatever spawnPlanet does.
        Planet.linkPlanets(p0, spawnPlanet(0, 53, 51));
        spawnPlanet(0, 47, 54);
        spawnPlanet(0, 53, 54);
        spawnPlanet(0, 53, 44);
        spawnPlanet(0, 47, 43);
        spawnPlanet(3, 44, 54);
        spawnPlanet(1, 56, 54);
        spawnPlanet(6, 56, 47);
        spawnPlanet(5, 45, 50);
        spawnPlanet(8, 56, 51);

        // Five type-12 planets, the same count as the monument goal's target.
        spawnPlanet(12, 43, 63);
        spawnPlanet(12, 67, 34);
        spawnPlanet(12, 34, 30);
        spawnPlanet(12, 27, 47);
        spawnPlanet(12, 72, 55);

        ((DepositPlanet)p).setResource(80);
    }


    @Override
    public void addScripts() {
        // The mineral grant is wrapped in a script that runs once goal 0 is completed, and it is
        // added straight to the scenario.
        ScriptYio scriptYio = new ScriptYio(new SaGiveMinerals(4, 15), onGoalCompleted(goals[0]));
        scenario.addScript(scriptYio);
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 21;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // Replaces the meatgrinder recipe with the three-entry array {1, 1, 1}.
        setRecipeWithArray(ProductionRecipeType.meatgrinder, new int[] {1, 1, 1});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
