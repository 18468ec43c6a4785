/*
 * Defines a user level by overriding the AbstractUserLevel hooks. The hooks supply fixed key, name
 * and author strings, a map size, four goals, static GameRules settings for electricity, enemy
 * waves and palaces, starting minerals and units, and a hand-placed map of planets and obstacles
 * built from explicit coordinate calls. The class keeps no state of its own. Each deposit planet
 * is configured through a local variable right after it is spawned.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class LevelByBartWisialowskiTwo extends AbstractUserLevel {
    @Override
    public String getMapKey() {
        return "tomas_verlind2";
    }


    /**
     * Derived from getAuthorName(), so the name is always the author string followed by " 2", and
     * changing the author string renames the map too.
     */
    @Override
    public String getMapName() {
        return getAuthorName() + " 2";
    }


    @Override
    public String getAuthorName() {
        return "Tomas Verlind";
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        // The count given to beginGoals matches the four slots filled below, which use indices 0
        // to 3. endGoals runs only after every slot is set.
        beginGoals(4);
        goals[0] = new GoalBuildUnits(100);
        goals[1] = new GoalDiscoverMonuments(10);
        goals[2] = new GoalSurviveWaves(20);
        goals[3] = new GoalSacrificeMinerals(5, 30);
        endGoals();
    }


    @Override
    public void addMinerals() {
        // Six calls of two integers each. The first argument differs in every call, and the second
        // ranges from 1 to 9.
        spawnMinerals(1, 9);
        spawnMinerals(5, 3);
        spawnMinerals(4, 2);
        spawnMinerals(7, 2);
        spawnMinerals(3, 1);
        spawnMinerals(0, 3);
    }


    /**
     * GameRules is accessed statically, so these assignments change game-wide settings rather than
     * fields of this level. The products expand to waveDelta 240, maxWaveDelay 10800 and
     * minWaveDelay 1200, and for palaces to 180, 10800 and 1200. In both groups the minimum stays
     * below the maximum.
     */
    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;
        GameRules.enemiesEnabled = true;
        GameRules.firstWaveNumber = 1;
        GameRules.waveDelta = 60 * 4;
        GameRules.maxWaveDelay = 60 * 180;
        GameRules.minWaveDelay = 60 * 20;
        GameRules.palaceFirstCount = 1;
        GameRules.palaceDelta = 60 * 3;
        GameRules.palaceMaxDelay = 60 * 180;
        GameRules.palaceMinDelay = 60 * 20;
    }


    @Override
    public void addPlanets() {
        spawnPlanet(18, 70, 80.2);
        spawnPlanet(18, 74.2, 79.8);
        spawnPlanet(18, 78.1, 78.8);
        spawnPlanet(2, 91.4, 49.1);
        // The cast relies on spawnPlanet returning a DepositPlanet for type 2; any other runtime
        // class would throw ClassCastException. All four deposits set up this way get a resource
        // of 150, while the other type-2 planets keep whatever spawnPlanet gives them.
        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 71.4, 45.7);
        depositPlanet.setResource(150);

        spawnPlanet(2, 18.3, 5.6);
        spawnPlanet(2, 25.7, 9.2);
        spawnPlanet(2, 53.3, 2.7);
        spawnPlanet(2, 61.9, 2.2);

        depositPlanet = (DepositPlanet) spawnPlanet(2, 20, 61.6);
        depositPlanet.setResource(150);
        depositPlanet = (DepositPlanet) spawnPlanet(2, 8.7, 52.9);
        depositPlanet.setResource(150);
        spawnPlanet(2, 93, 22.9);
        depositPlanet = (DepositPlanet) spawnPlanet(2, 37, 51.9);
        depositPlanet.setResource(150);
        spawnPlanet(2, 67.6, 16.3);

        // The obstacles are grouped by their third argument: 5, 10, 15 and 20. Two more obstacles,
        // one 5 and one 10, are added after the later type-2 planets.
        spawnObstacle(21.1, 75.5, 5);
        spawnObstacle(75.9, 86.7, 5);
        spawnObstacle(21.4, 23.2, 5);
        spawnObstacle(49, 39.1, 5);

        spawnObstacle(40, 36.5, 10);
        spawnObstacle(15.2, 67.5, 10);

        spawnObstacle(61.6, 83.6, 15);
        spawnObstacle(81, 25.3, 15);

        spawnObstacle(45.1, 45, 20);

        spawnPlanet(2, 84.1, 9.6);
        spawnPlanet(2, 10.6, 13.6);

        spawnObstacle(72.4, 24.4, 5);
        spawnObstacle(90.8, 68.7, 10);


        // Planets of several other types follow. Every coordinate pair in this method lies between
        // 0 and 100.
        spawnPlanet(12, 35.3, 11.2);
        spawnPlanet(0, 51.8, 21.7);
        spawnPlanet(13, 50.9, 23.7);
        spawnPlanet(0, 56.2, 18.1);
        spawnPlanet(0, 63.0, 15.8);
        spawnPlanet(10, 53.7, 22.8);
        spawnPlanet(3, 65.5, 15.9);
        spawnPlanet(0, 66.2, 11.8);



        spawnPlanet(12, 17.7, 42.5);
        spawnPlanet(12, 19.8, 83.3);
        spawnPlanet(12, 55.5, 93.2);

        spawnPlanet(10, 63.1, 17.5);
        spawnPlanet(17, 56.4, 17.4);
        spawnPlanet(1, 60.9, 13.9);

        spawnPlanet(12, 84.7, 83.2);
        spawnPlanet(8, 66.2, 10.2);
        spawnPlanet(12, 76.5, 27.3);
        spawnPlanet(12, 92.8, 60.3);

        spawnPlanet(12, 44.4, 52.0);
        spawnPlanet(12, 41.6, 66.3);
        spawnPlanet(12, 79.4, 47.2);

        spawnPlanet(12, 5.2, 22.6);
        spawnPlanet(12, 11.1, 57.8);
    }


    @Override
    public void addUnits() {
        // Only a count is given here; where the units appear is left to spawnUnits.
        spawnUnits(20);
    }
}
