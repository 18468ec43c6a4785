/*
 * Sets up campaign level 11: it spawns four units, shows two opening messages, and sets three
 * goals. An award of units is tied to the mineral goal. It places three platforms and then six
 * planets around the spawn point, and sets only the wave timing in GameRules.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.recipes.RecipeMinePlanet;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level11 extends Level{


    @Override
    public void begin() {
        // This angle is passed to spawnThreePlatforms in addPlanets, so begin must run before
        // addPlanets for it to take effect.
        angle = 0.3;
    }


    @Override
    public void addUnits() {
        spawnUnits(4);
    }


    @Override
    public void addScripts() {
        // Both messages use immediately(), so they are queued at the same trigger.
        addShowMessageScript("lvl_11_hello", immediately());
        addShowMessageScript("lvl_11_more", immediately());

        // This reads goals[1], so addGoals must already have filled that slot before addScripts
        // runs.
        appointAwardUnits(20, goals[1]);
    }


    @Override
    public void addGoals() {
        beginGoals(3);

        goals[0] = new GoalBuildSpecificPlanet(3);
        goals[1] = new GoalProduceMinerals(1, 5);
        goals[2] = new GoalSurviveWaves(2);

        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnMinerals(new RecipeMinePlanet());
    }


    @Override
    public void setupGameRules() {
        GameRules.firstWaveNumber = 15;
        // As frame counts these come to 57600, 900 and 3600.
        GameRules.maxWaveDelay = 30 * 60 * 32;  // 32min
        GameRules.minWaveDelay = 30 * 60 / 2;  // 30sec
        GameRules.waveDelta = 30 * 60 * 2;  // 2min
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(spawnPoint, angle);
        spawnPlanet(0, 45, 44);
        spawnPlanet(0, 40, 52);
        spawnPlanet(2, 44, 48);
        spawnPlanet(10, 37, 52);
        spawnPlanet(10, 44, 42);
        spawnPlanet(10, 56, 51);
    }


    @Override
    public int getCampaignIndex() {
        return 11;
    }
}
