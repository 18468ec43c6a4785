/*
 * Defines an enemy-wave survival level whose single goal is to survive five waves, with
 * electricity off and waves starting at number 5. addPlanets surrounds a deposit and a few planets
 * with obstacles and keeps two of the spawned planets in the fields storage and ammunition.
 * addMinerals then uses those two planets as targets. Because of this shared state, addPlanets
 * must run before addMinerals; otherwise both fields are still null when passed to spawnMinerals.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class LevelByDanilPakhomov extends AbstractUserLevel {

    /**
     * Both fields are set in addPlanets and read only in addMinerals. They stay null until
     * addPlanets has run.
     */
    private Planet storage;
    private Planet ammunition;

    @Override
    public String getMapKey() {
        return "ivo_brenner";
    }


    @Override
    public String getMapName() {
        return getAuthorName();
    }


    @Override
    public String getAuthorName() {
        return "Ivo Brenner";
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSurviveWaves(5);
        endGoals();
    }


    /**
     * waveDelta is 60 and maxWaveDelay is 20 * 60 = 1200. With minWaveDelay at 0, the allowed
     * delay range runs from 0 up to 1200.
     */
    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        GameRules.electricityEnabled = false;

        GameRules.firstWaveNumber = 5;
        GameRules.waveDelta = 60;
        GameRules.maxWaveDelay = 20 * 60;
        GameRules.minWaveDelay = 0;
    }

    @Override
    public void addUnits() {
        spawnUnits(9);
    }

    @Override
    public void addPlanets() {
        spawnObstacle(60.2, 45.2, 10);
        spawnObstacle(58.4, 36.2, 10);
        spawnObstacle(46.9, 32.2, 10);
        spawnObstacle(36.0, 35.3, 10);
        spawnObstacle(30.2, 44.2, 10);
        spawnObstacle(32.2, 39.7, 10);
        spawnObstacle(40.7, 32.6, 10);
        spawnObstacle(52.8, 32.6, 10);
        spawnObstacle(60.7, 40.9, 10);

        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 44.5, 39.7);
        depositPlanet.setResource(50);

        spawnPlanet(18, 93.6, 96.5);


        // A second obstacle group, all with third argument 10 like the first, placed at larger y
        // values than the first group.
        spawnObstacle(31.0, 55.5, 10);
        spawnObstacle(30.0, 49.1, 10);
        spawnObstacle(37.3, 61.0, 10);
        spawnObstacle(47.4, 60.8, 10);
        spawnObstacle(57.1, 57.4, 10);
        spawnObstacle(59.8, 51.3, 10);
        spawnObstacle(52.3, 58.9, 10);
        spawnObstacle(42.7, 60.9, 10);
        spawnObstacle(34.0, 58.2, 10);
        spawnObstacle(27.3, 52.4, 10);
        spawnObstacle(62.1, 54.7, 10);
        spawnObstacle(63.4, 48.1, 10);


        spawnPlanet(0, 47.1, 45.3);
        storage = spawnPlanet(8, 45.3, 50.3);
        spawnPlanet(0, 40.6, 45.5);

        // These five planets pass false as a fourth argument, so they use a different spawnPlanet
        // overload from every other planet here.
        spawnPlanet(16, 49.5, 60.3, false);
        spawnPlanet(16, 32.7, 56.8, false);
        spawnPlanet(16, 39.9, 61.4, false);
        spawnPlanet(16, 55.0, 58.3, false);
        spawnPlanet(16, 60.6, 53.9, false);

        ammunition = spawnPlanet(20, 37.3, 44.4);
    }


    /**
     * Targets the two planets saved in addPlanets, using the spawnMinerals overload that takes a
     * planet first. Ammunition receives one call and storage receives two.
     */
    @Override
    public void addMinerals() {
        spawnMinerals(ammunition, 8, 9);
        spawnMinerals(storage, 1, 5);
        spawnMinerals(storage, 0, 2);
    }
}
