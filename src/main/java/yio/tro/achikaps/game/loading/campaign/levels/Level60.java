/*
 * Builds campaign stage 60 around a kill goal followed by a sacrifice goal. Fifty units start on a
 * cluster of planets, automatic enemies stay off, and end() spawns exactly ENEMIES enemies by
 * hand. The same constant sizes the kill goal, so the number to kill matches the number spawned. A
 * script hands out minerals once the kill goal completes, which needs goals filled before
 * addScripts reads goals[0].
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveMinerals;

public class Level60 extends Level{


    /**
     * Used by both the kill goal and the spawn loop in end(), so changing it here keeps the two in
     * step.
     */
    public static final int ENEMIES = 25;


    @Override
    public int getCampaignIndex() {
        return 60;
    }


    @Override
    public void begin() {

    }


    @Override
    public void addUnits() {
        spawnUnits(50);
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void addScripts() {
        // The reward fires when goals[0], the kill goal, is completed.
        ScriptYio script = new ScriptYio(new SaGiveMinerals(1, 30), onGoalCompleted(goals[0]));
        scenario.addScript(script);
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalKillEnemies(ENEMIES);
        goals[1] = new GoalSacrificeMinerals(5, 8);
        endGoals();
    }


    @Override
    public void addPlanets() {
        Planet firstPlanet = spawnPlanet(0, 47, 51);
        spawnPlanet(0, 52, 55);
        spawnPlanet(13, 52, 51);
        spawnPlanet(0, 56, 54);
        spawnPlanet(0, 59, 51);
        spawnPlanet(0, 57, 48);

        Planet planet = spawnPlanet(0, 54, 46);
        Planet.linkPlanets(firstPlanet, planet);

        spawnPlanet(10, 44, 51);
        spawnPlanet(10, 61, 51);

        spawnPlanet(9, 59, 55);

        spawnPlanet(8, 51, 57);
        spawnPlanet(8, 55, 44);
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // The products give a first count of 3600, a delta of 900, a maximum delay of 1800 and a
        // minimum delay of 300.
        GameRules.palaceFirstCount = 60 * 60;
        GameRules.palaceDelta = 15 * 60;
        GameRules.palaceMaxDelay = 30 * 60;
        GameRules.palaceMinDelay = 5 * 60;
        setRecipeWithArray(ProductionRecipeType.lab, new int[]{1, 1, 1});
        setRecipeWithArray(ProductionRecipeType.meatgrinder, new int[]{4, 4, 4});
    }


    @Override
    public void end() {
        // super.end() runs first, so the inherited finishing work is done before the enemies are
        // added.
        super.end();

        for (int i = 0; i < ENEMIES; i++) {
            gameController.enemiesManager.spawnEnemy(false);
        }
    }
}
