/*
 * Sets up a size-2 map with enemies, electricity and ammunition on, difficulty 2, and explicit
 * palace and wave timings. The player gets 25 units, the starting mineral pack plus extra
 * minerals, four deposits, two obstacles and a small cluster of other planets on the left side of
 * the map. Four goals must be met: ten waves survived, two mineral sacrifices and three captured
 * deposits.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level46 extends Level{

    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        GameRules.electricityEnabled = true;
        GameRules.ammunitionEnabled = true;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceMaxDelay = 3600;
        GameRules.palaceMinDelay = 1800;
        GameRules.palaceDelta = 720;

        // Wave delay bounds are 2700 and 7200, a spread of 4500, with waveDelta 600. The palace
        // bounds above are 1800 and 3600 with palaceDelta 720.
        GameRules.firstWaveNumber = 0;
        GameRules.maxWaveDelay = 7200;
        GameRules.minWaveDelay = 2700;
        GameRules.waveDelta = 600;

        GameRules.difficulty = 2;
    }


    @Override
    public void addUnits() {
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        spawnMinerals(5, 3);
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 26, 59);
        spawnPlanet(2, 19, 54);
        spawnPlanet(2, 36, 51);
        spawnPlanet(2, 57, 71);

        spawnObstacle(90, 84, 14);
        spawnObstacle(32, 87, 20);

        spawnPlanet(0, 29, 57);
        spawnPlanet(0, 33, 56);
        spawnPlanet(0, 37, 55);
        spawnPlanet(0, 42, 53);

        spawnPlanet(10, 28, 58);
        spawnPlanet(10, 45, 53);
        spawnPlanet(10, 36, 54);
        spawnPlanet(1, 27, 56);
        spawnPlanet(3, 27, 58);
        spawnPlanet(5, 42, 51);
        spawnPlanet(8, 30, 55);
        spawnPlanet(13, 43, 55);
        spawnPlanet(11, 33, 57);
        spawnPlanet(17, 38, 55);
    }


    @Override
    public void addGoals() {
        beginGoals(4);
        goals[0] = new GoalSurviveWaves(10);
        goals[1] = new GoalSacrificeMinerals(5, 10);
        goals[2] = new GoalSacrificeMinerals(4, 15);
        // The goal asks for 3 captured deposits while addPlanets spawns four type-2 planets.
        goals[3] = new GoalCaptureDeposits(3);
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
        return 46;
    }

}
