/*
 * Defines a hand-made user level with enemy waves. It has five goals covering waves, mineral
 * sacrifice, units, kills and a monument, on a size-2 map with 40 starting units. Two deposits of
 * 250 each sit beside a cluster of six platforms whose links are set up by hand. setupGameRules
 * times waves and palaces through GameRules, overriding the shared user-level defaults.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class LevelByBartWisialowskiOne extends AbstractUserLevel {

    @Override
    public void addGoals() {
        // beginGoals(5) must match the five slots, goals[0] to goals[4], filled below.
        beginGoals(5);

        goals[0] = new GoalSurviveWaves(3);
        goals[1] = new GoalSacrificeMinerals(5, 20);
        goals[2] = new GoalBuildUnits(60);
        goals[3] = new GoalKillEnemies(100);
        goals[4] = new GoalDiscoverMonuments(1);

        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnMinerals(1, 9);
        spawnMinerals(5, 4);
        spawnMinerals(4, 2);
        spawnMinerals(3, 1);
        spawnMinerals(7, 2);
        spawnMinerals(0, 3);
    }


    @Override
    public void addPlanets() {
        spawnObstacle(93.3, 13.5, 12);
        spawnObstacle(78.3, 87.8, 12);
        spawnObstacle(78.1, 58.3, 12);
        spawnObstacle(29.9, 71.8, 25);
        spawnObstacle(13.8, 44.1, 25);
        spawnObstacle(19.3, 88.8, 37);
        spawnObstacle(60.8, 83.2, 37);
        spawnObstacle(85.6, 43.9, 37);
        spawnObstacle(36.1, 46.9, 12);
        spawnObstacle(39.5, 61.1, 12);
        spawnObstacle(61.2, 65.9, 12);

        spawnObstacle(67.7, 20.1, 25);
        spawnObstacle(30.4, 21.1, 25);

        ((DepositPlanet) spawnPlanet(2, 47.2, 33.2)).setResource(250);
        ((DepositPlanet) spawnPlanet(2, 48.2, 33.5)).setResource(250);

        Planet p1 = spawnPlanet(0, 41.2, 33.2);
        // Only p1 to p5 are captured, so the platform at 44.8, 36.2 is spawned without any
        // explicit link here.
        spawnPlanet(0, 44.8, 36.2);
        Planet p2 = spawnPlanet(0, 50.3, 34.7);
        Planet p3 = spawnPlanet(0, 50.1, 30.7);
        Planet p4 = spawnPlanet(0, 43.9, 29.7);
        Planet p5 = spawnPlanet(0, 46.1, 33.1);
        // These calls link p1 to p5, p5 to p2, and a separate p3 to p4 pair.
        Planet.linkPlanets(p1, p5);
        Planet.linkPlanets(p2, p5);
        Planet.linkPlanets(p3, p4);

        spawnPlanet(8, 48.5, 32.6);
        spawnPlanet(3, 46.6, 34.2);
        spawnPlanet(13, 39.1, 33.3);
        spawnPlanet(12, 83.6, 75.4);
        spawnPlanet(12, 18.6, 76.4);
        spawnPlanet(17, 50.6, 30.5);
    }


    @Override
    public void addUnits() {
        spawnUnits(40);
    }


    @Override
    public String getAuthorName() {
        return "Tom Kestrel";
    }


    @Override
    public String getMapKey() {
        // Fixed key instead of the derived one, which would carry an underscore before the 1.
        return "tom_kestrel1";
    }


    @Override
    public String getMapName() {
        return getAuthorName() + " 1";
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;
        GameRules.enemiesEnabled = true;
        // The first wave number starts at 50 here, not 0 as in level Three, and wave delays run
        // from 3600 to 7200.
        GameRules.firstWaveNumber = 50;
        GameRules.waveDelta = 1800;
        GameRules.maxWaveDelay = 7200;
        GameRules.minWaveDelay = 3600;
        GameRules.palaceFirstCount = 1;
        GameRules.palaceDelta = 600;
        GameRules.palaceMaxDelay = 7200;
        GameRules.palaceMinDelay = 1200;
    }


    @Override
    public void setupMapSize() {
        // Size 2 is larger than the size 1 used by the other two levels here.
        mapSize = 2;
    }
}
