/*
 * Sets up a size-1 map without enemies, with palace timings written as multiples of 60, gives 30
 * units, and places a dense field of obstacles around a central cluster. The planet at (46, 51) is
 * kept in the storage field so addMinerals can put its minerals there. This means addPlanets must
 * already have run when addMinerals is called; otherwise storage is still null. The single goal is
 * a mineral sacrifice.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class Level49 extends Level {

    Planet palace;
    private Planet storage;


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // Worked values: first count 60 × 120 = 7200, delta 900, max delay 1800, min delay 180.
        GameRules.palaceFirstCount = 60 * 120;
        GameRules.palaceDelta = 60 * 15;
        GameRules.palaceMaxDelay = 60 * 30;
        GameRules.palaceMinDelay = 60 * 3;
    }


    @Override
    public void addUnits() {
        spawnUnits(30);
    }


    @Override
    public void addMinerals() {
        // Passes the storage planet as the target, unlike the two-number spawnMinerals calls in
        // the other levels, which take no planet.
        spawnMinerals(storage, 5, 9);
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 50, 40);
        spawnPlanet(2, 47, 40);

        spawnObstacle(22, 14, 32);
        spawnObstacle(77, 86, 32);
        spawnObstacle(46, 82, 22);
        spawnObstacle(17, 66, 22);
        spawnObstacle(44, 9, 22);
        spawnObstacle(61, 20, 22);
        spawnObstacle(84, 10, 22);
        spawnObstacle(33, 74, 18);
        spawnObstacle(44, 19, 18);
        spawnObstacle(11, 23, 18);
        spawnObstacle(90, 18, 18);
        spawnObstacle(18, 80, 18);
        spawnObstacle(87, 77, 18);
        spawnObstacle(43, 75, 10);
        spawnObstacle(23, 73, 10);
        spawnObstacle(7, 70, 10);
        spawnObstacle(35, 92, 10);
        spawnObstacle(74, 77, 10);
        spawnObstacle(85, 96, 10);
        spawnObstacle(36, 15, 10);
        spawnObstacle(22, 24, 10);
        spawnObstacle(53, 5, 10);
        spawnObstacle(80, 17, 10);

        spawnPlanet(0, 49, 51);
        palace = spawnPlanet(13, 49, 53);
        spawnPlanet(0, 46, 46);
        spawnPlanet(0, 55, 47);
        spawnPlanet(0, 41, 43);
        spawnPlanet(0, 48, 44);
        spawnPlanet(0, 55, 45);
        spawnPlanet(0, 62, 47);
        spawnPlanet(9, 52, 51);

        storage = spawnPlanet(8, 46, 51);

        spawnPlanet(3, 49, 42);
        spawnPlanet(1, 55, 43);
        spawnPlanet(5, 63, 45);
        spawnPlanet(6, 42, 41);
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSacrificeMinerals(5, 25);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 49;
    }

}
