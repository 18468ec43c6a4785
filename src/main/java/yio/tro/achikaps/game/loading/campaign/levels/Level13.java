/*
 * Campaign level 13 builds its map from individual spawn calls rather than an encoded string.
 * setupGameRules turns enemies on, and addPlanets places planets and obstacles one at a time.
 * addGoals sets three goals, addUnits spawns 25 units and addMinerals adds the starting mineral
 * pack. Only two GameRules fields are written here, so every other rule keeps whatever value the
 * static field already held.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level13 extends Level {

    @Override
    public int getCampaignIndex() {
        return 13;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        // Waves start counting at 3 here, where level 123 starts them at 0.
        GameRules.firstWaveNumber = 3;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void begin() {

    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 82, 57);
        spawnPlanet(2, 82, 43);
        spawnObstacle(23, 81, 23);
        spawnObstacle(78, 14, 19);
        spawnObstacle(21, 16, 19);
        spawnObstacle(65, 13, 10);
        spawnObstacle(35, 84, 10);
        spawnObstacle(83, 85, 6);
        spawnObstacle(83, 82, 6);

        spawnPlanet(2, 61, 53);
        spawnPlanet(0, 49, 52);
        spawnPlanet(0, 58, 43);
        spawnPlanet(0, 56, 62);
        spawnPlanet(0, 32, 52);
        spawnPlanet(0, 49, 72);
        spawnPlanet(0, 50, 34);
        // spawnPlanet returns the created Planet, so both calls feed straight into linkPlanets and
        // the two planets are joined as soon as they exist.
        Planet.linkPlanets(spawnPlanet(0, 32, 33), spawnPlanet(0, 24, 43));

        spawnPlanet(1, 46, 56);
        spawnPlanet(3, 56, 52);

        spawnPlanet(8, 46, 49);
        spawnPlanet(5, 52, 43);
        spawnPlanet(6, 35, 49);

        spawnPlanet(9, 35, 37);
        spawnPlanet(10, 17, 43);

        spawnPlanet(10, 54, 31);

        spawnPlanet(10, 62, 63);
    }


    @Override
    public void addGoals() {
        // The count of 3 matches slots 0 to 2, which are all filled before endGoals.
        beginGoals(3);
        goals[0] = new GoalSurviveWaves(5);
        goals[1] = new GoalProduceMinerals(1, 80);
        goals[2] = new GoalCaptureDeposits(3);
        endGoals();
    }


    @Override
    public void addUnits() {
        // 25 starting units come from the inherited spawner.
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        // Unlike level 123, whose addMinerals is empty, this level uses the base helper to give a
        // starting mineral pack.
        spawnStartingMineralPack();
    }


    @Override
    public void addScripts() {

    }
}
