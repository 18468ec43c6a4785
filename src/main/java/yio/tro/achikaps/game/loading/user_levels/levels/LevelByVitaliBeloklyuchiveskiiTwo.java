/*
 * Defines a level built around a compact central base of fourteen planets kept in fields. Two
 * deposit planets with set resources and six obstacles lie around the base, and four type-12
 * planets lie further out. addMinerals dereferences those fields, so it works only after
 * addPlanets has assigned them. Four goals, 15 starting units and wave and palace timing in
 * GameRules complete the setup.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class LevelByVitaliBeloklyuchiveskiiTwo extends AbstractUserLevel {

    /**
     * Assigned only in addPlanets; until then every field here is null.
     */
    private Planet topPlatform, bottomPlatform, bottomFarm, topFarm, topTurret, bottomTurret;
    private Planet altar, storage, factory1, factory2, mine, lab, meatgrinder, palace;

    public LevelByVitaliBeloklyuchiveskiiTwo() {

    }


    @Override
    public String getMapKey() {
        return "oren_valdis2";
    }

    @Override
    public String getMapName() {
        return getAuthorName() + " 2";
    }

    @Override
    public String getAuthorName() {
        return "Oren Valdis";
    }

    @Override
    public void addGoals(){
        beginGoals(4);
        goals[0] = new GoalSacrificeMinerals(5, 35);
        goals[1] = new GoalSacrificeMinerals(4, 35);
        goals[2] = new GoalDiscoverMonuments(4);
        goals[3] = new GoalSurviveWaves(7);
        endGoals();
    }

    @Override
    public void addMinerals() {
        // Every field is used at least once. topPlatform, bottomPlatform, storage, topFarm,
        // bottomTurret, palace, mine and lab each get two calls with different first arguments.
        spawnMinerals(topPlatform, 2, 2);
        spawnMinerals(topPlatform, 5, 2);

        spawnMinerals(bottomPlatform, 2, 3);
        spawnMinerals(bottomPlatform, 1, 1);

        spawnMinerals(storage, 4, 2);
        spawnMinerals(storage, 1, 12);

        spawnMinerals(factory1, 2, 5);
        spawnMinerals(factory2, 2, 5);

        spawnMinerals(topFarm, 2, 4);
        spawnMinerals(topFarm, 1, 1);

        spawnMinerals(bottomFarm, 2, 5);

        spawnMinerals(meatgrinder, 2, 4);

        spawnMinerals(topTurret, 2, 6);

        spawnMinerals(bottomTurret, 2, 5);
        spawnMinerals(bottomTurret, 1, 1);

        spawnMinerals(palace, 4, 2);
        spawnMinerals(palace, 2, 7);

        spawnMinerals(mine, 2, 3);
        spawnMinerals(mine, 1, 1);

        spawnMinerals(lab, 2, 3);
        spawnMinerals(lab, 1, 2);

        spawnMinerals(altar, 2, 3);
    }

    @Override
    public void addPlanets() {
        // All six obstacles share the same third argument, 49, and sit around the central base.
        spawnObstacle(35.2, 57.7, 49);
        spawnObstacle(64.5, 56.6, 49);
        spawnObstacle(16.2, 42.0, 49);
        spawnObstacle(84.2, 39.8, 49);
        spawnObstacle(30.2, 22.5, 49);
        spawnObstacle(63.2, 25.1, 49);

        // One variable serves both deposits; each cast needs spawnPlanet to return a DepositPlanet
        // for type 2, or it throws ClassCastException.
        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 24.7, 32.6);
        depositPlanet.setResource(50);

        depositPlanet = (DepositPlanet) spawnPlanet(2, 75.6, 48.8);
        depositPlanet.setResource(70);

        // These fourteen planets lie within about x 34.9 to 47.1 and y 30.2 to 40.9, forming the
        // base the obstacles surround.
        topPlatform = spawnPlanet(0, 38.2, 38.5);
        bottomPlatform = spawnPlanet(0, 43.5, 33.3);
        storage = spawnPlanet(8, 42.0, 39.2);
        topTurret = spawnPlanet(10, 39.0, 40.9);

        factory1 = spawnPlanet(1, 35.4, 40.0);
        topFarm = spawnPlanet(5, 34.9, 37.3);
        meatgrinder = spawnPlanet(6, 37.5, 36.4);
        lab = spawnPlanet(9, 40.0, 33.1);
        mine = spawnPlanet(3, 45.2, 35.4);

        factory2 = spawnPlanet(1, 47.1, 33.2);
        bottomTurret = spawnPlanet(10, 44.9, 31.3);
        bottomFarm = spawnPlanet(5, 41.7, 31.0);
        palace = spawnPlanet(13, 43.0, 37.1);
        altar = spawnPlanet(11, 43.3, 30.2);

        // monuments
        spawnPlanet(12, 47.6, 20.7);
        spawnPlanet(12, 73.1, 33.1);
        spawnPlanet(12, 26.1, 49.7);
        spawnPlanet(12, 49.2, 54.5);
    }

    @Override
    public void addUnits() {
        spawnUnits(15);
    }

    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        GameRules.enemiesEnabled = true;

        // Wave min and max delay are 4260 and 6120, and palace min and max are 1800 and 2520; each
        // min stays below its max.
        GameRules.firstWaveNumber = 5;
        GameRules.waveDelta = 300;
        GameRules.maxWaveDelay = 6120;
        GameRules.minWaveDelay = 4260;

        GameRules.palaceFirstCount = 2;
        GameRules.palaceDelta = 720;
        GameRules.palaceMaxDelay = 2520;
        GameRules.palaceMinDelay = 1800;
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
