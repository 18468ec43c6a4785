/*
 * Defines a larger level (mapSize 2) with five goals, a deposit planet holding 100 resource and 28
 * more planets. The planets lie at x from about 1 to 32 and y from about 81 to 100. It spawns no
 * minerals, places 25 units, and sets both wave and palace timing in the static GameRules.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class LevelByVitaliBeloklyuchiveskiiOne extends AbstractUserLevel {

    public LevelByVitaliBeloklyuchiveskiiOne() {

    }


    @Override
    public String getMapKey() {
        return "oren_valdis1";
    }

    @Override
    public String getMapName() {
        // Built from getAuthorName, so changing the author string renames the map too.
        return getAuthorName() + " 1";
    }

    @Override
    public String getAuthorName() {
        return "Oren Valdis";
    }

    @Override
    public void addGoals() {
        // Five slots are reserved, matching goals[0] through goals[4].
        beginGoals(5);
        goals[0] = new GoalDiscoverMonuments(4);
        goals[1] = new GoalSacrificeMinerals(5, 30);
        goals[2] = new GoalSacrificeMinerals(3, 30);
        goals[3] = new GoalSurviveWaves(10);
        goals[4] = new GoalBuildUnits(40);
        endGoals();
    }

    @Override
    public void addPlanets() {
        // The cast succeeds only if spawnPlanet returns a DepositPlanet for type 2; otherwise it
        // throws ClassCastException before setResource runs.
        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 28.8, 83.1);
        depositPlanet.setResource(100);

        // Index comments count spawnPlanet calls from the deposit at 0; the list ends at index 28,
        // which makes 29 planets in all.
        spawnPlanet(0, 1.3, 95.0); // 1
        spawnPlanet(0, 7.4, 96.2); // 2
        spawnPlanet(0, 9.5, 99.5); // 3
        spawnPlanet(0, 11.8, 93.4); // 4
        spawnPlanet(0, 16.3, 90.7); // 5

        spawnPlanet(10, 13.6, 94.5);
        spawnPlanet(10, 10.2, 92.3);
        spawnPlanet(10, 1.0, 93.4);
        spawnPlanet(10, 11.9, 99.5);
        spawnPlanet(0, 20.8, 87.8); // 10

        spawnPlanet(0, 25.5, 85.0);
        spawnPlanet(3, 27.2, 84.0); // 12
        spawnPlanet(10, 27.0, 86.2);
        spawnPlanet(10, 24.2, 83.7);
        spawnPlanet(10, 22.4, 89.1); // 15

        spawnPlanet(10, 18.1, 91.9);
        spawnPlanet(10, 19.2, 86.6);
        spawnPlanet(10, 14.3, 89.6);
        spawnPlanet(12, 1.8, 88.4);
        spawnPlanet(12, 20.1, 98.9); // 20

        spawnPlanet(12, 1.4, 81.0);
        spawnPlanet(12, 31.5, 99.0);
        // The trailing false is passed only to planets 23 through 26.
        spawnPlanet(1, 1.6, 97.0, false); // 23
        spawnPlanet(5, 5.4, 99.4, false);
        spawnPlanet(6, 3.9, 96.7, false); // 25

        spawnPlanet(9, 6.6, 98.3, false);
        spawnPlanet(13, 6.4, 94.4);
        spawnPlanet(11, 7.9, 95.0);
    }

    /**
     * Left empty, so this level spawns no minerals of its own.
     */
    @Override
    public void addMinerals() {

    }

    @Override
    public void addUnits() {
        spawnUnits(25);
    }

    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        GameRules.enemiesEnabled = true;

        // Wave settings come first, then palace settings; each min delay sits below its max, 5100
        // under 6300 and 1500 under 2100.
        GameRules.firstWaveNumber = 6;
        GameRules.waveDelta = 600;
        GameRules.maxWaveDelay = 6300;
        GameRules.minWaveDelay = 5100;

        GameRules.palaceFirstCount = 5;
        GameRules.palaceDelta = 600;
        GameRules.palaceMaxDelay = 2100;
        GameRules.palaceMinDelay = 1500;
    }

    @Override
    public void setupMapSize() {
        mapSize = 2;
    }
}
