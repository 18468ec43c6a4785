/*
 * Defines a level with a single goal, discovering one monument, where electricity is on and palace
 * timing is configured. The whole map comes from a serialized string passed to restoreBase.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;

public class LevelByJonasSalen extends AbstractUserLevel {

    @Override
    public String getMapKey() {
        return "erik_dahlmer";
    }


    @Override
    public String getMapName() {
        return getAuthorName();
    }


    @Override
    public String getAuthorName() {
        return "Erik Dahlmer";
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalDiscoverMonuments(1);
        endGoals();
    }


    /**
     * palaceFirstCount is 0, and the products give palaceDelta 720, palaceMaxDelay 10800 and
     * palaceMinDelay 1440. Enemy settings are not touched, so they keep their current static
     * values.
     */
    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 60 * 12;
        GameRules.palaceMaxDelay = 60 * 180;
        GameRules.palaceMinDelay = 60 * 24;
    }

    @Override
    public void addUnits() {
        spawnUnits(5);
    }

    @Override
    public void addPlanets() {
        // This single call builds every planet of the level. The string must therefore keep the
        // format restoreBase parses, and nothing here validates it.
        restoreBase("0 0 44.3 46.9 ,0 1 53.6 46.8 ,0 2 44.2 53.1 ,0 3 53.6 52.6 ,12 4 3.1 97.4 ,13 5 47.1 48.8 ,17 6 44.8 52.6 ,14 7 75.1 61.3 17,14 8 24.6 30.5 17,14 9 72.7 29.4 17,14 10 23.8 60.4 17,2 11 57.1 54.9 200 0,2 12 57.4 44.6 200 0,2 13 40.5 44.1 200 0,2 14 39.7 55.7 200 0,2 15 84.8 22.0 50 1,2 16 80.7 19.1 999999 0,23 17 4.5 95.3 ,#0 1 0,0 2 0,1 3 0,3 2 0,0 5 0,2 6 0,#0>0 0 0 0 0 ,1>1 1 1 1 1 ,2>7 7 7 7 7 ,5>5 5 5 5 5 ,");
    }
}
