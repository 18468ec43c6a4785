/*
 * Configures campaign level 147 with two goals, surviving waves and producing minerals. It places
 * seven obstacles and nine planets, starts with 25 units, and turns enemies on. Only
 * enemiesEnabled and firstWaveNumber are set, so every other GameRules field keeps the value it
 * had before setupGameRules ran.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level147 extends Level{
    @Override
    public void addGoals() {
        // Two slots are opened, matching indexes 0 and 1 filled below.
        beginGoals(2);
        goals[0] = new GoalSurviveWaves(2);
        goals[1] = new GoalProduceMinerals(5, 10);
        endGoals();
    }

    @Override
    public void addMinerals() {

    }

    @Override
    public void addPlanets() {
        // The obstacles are spawned before any planet in this method.
        spawnObstacle(90, 65, 25);
        spawnObstacle(23, 76, 25);
        spawnObstacle(69, 28, 25);
        spawnObstacle(43, 11, 25);

        spawnObstacle(53, 86, 44);
        spawnObstacle(80, 13, 44);
        spawnObstacle(24, 20, 44);

        spawnPlanet(2, 47, 46);
        spawnPlanet(0, 50, 50);
        spawnPlanet(3, 48, 48);
        spawnPlanet(1, 51, 48);
        spawnPlanet(8, 53, 50);
        spawnPlanet(5, 46, 49);
        spawnPlanet(10, 47, 51);
        spawnPlanet(6, 49, 52);
        spawnPlanet(9, 52, 52);
    }

    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        GameRules.firstWaveNumber = 10;
    }

    @Override
    public void addScripts() {

    }

    @Override
    public void addUnits() {
        spawnUnits(25);
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }

    @Override
    public void begin() {

    }

    @Override
    public int getCampaignIndex() {
        return 147;
    }
}
