/*
 * Sets up campaign stage 6, a small map with enemies off, eleven units, a fixed group of planets,
 * three build goals plus a sacrifice goal, and palace timing rules. Each override fills one part
 * of the inherited Level state: angle, goals, mapSize or the static GameRules fields. addScripts
 * reads goals[3], so it relies on addGoals having filled the array before it runs.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class Level6 extends Level{

    @Override
    public int getCampaignIndex() {
        return 6;
    }


    @Override
    public void begin() {
        angle = 0.6;
    }


    @Override
    public void addUnits() {
        spawnUnits(11);
    }


    @Override
    public void addMinerals() {
        // get(0) throws on an empty list, so at least one player planet must already exist when
        // minerals are added.
        spawnMinerals(gameController.planetsManager.playerPlanets.get(0), 5, 7);
        spawnStartingMineralPack();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_6_hello", immediately());
        addShowMessageScript("lvl_6_palace", immediately());
        // The farewell message waits for the last goal, the sacrifice goal, instead of showing at
        // start like the other two.
        addShowMessageScript("lvl_6_bye", onGoalCompleted(goals[3]));
    }


    @Override
    public void addGoals() {
        goals = new AbstractGoal[4];
        goals[0] = new GoalBuildSpecificPlanet(5);
        goals[1] = new GoalBuildSpecificPlanet(6);
        goals[2] = new GoalBuildSpecificPlanet(9);
        goals[3] = new GoalSacrificeMinerals(5, 10);

        endGoals();
    }


    @Override
    public void addPlanets() {
        spawnPlanet(13, 55, 50);
        spawnPlanet(0, 44, 43);
        Planet planet = spawnPlanet(0, 49, 59);
        Planet planet2 = spawnPlanet(0, 38, 52);
        // Only these two planets are explicitly linked here.
        Planet.linkPlanets(planet, planet2);
        spawnPlanet(2, 46, 51);
        spawnPlanet(3, 48, 54);
        spawnPlanet(1, 47, 39);
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // The palace values are written as products: a maximum delay of 1800, a minimum of 900 and
        // a delta of 180.
        GameRules.palaceMaxDelay = 30 * 60;
        GameRules.palaceMinDelay = 15 * 60;
        GameRules.palaceDelta = 3 * 60;
    }
}
