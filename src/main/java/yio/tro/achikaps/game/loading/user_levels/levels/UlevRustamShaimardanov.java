/*
 * Sets up a user level through the same AbstractUserLevel hooks, starting with fifteen units and
 * with electricity switched off. Unlike the simpler levels it also overrides end, running the base
 * end logic first and then applying an enemy limit scaled to the screen width. Its map name is
 * taken from the author string rather than stored separately.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;
import yio.tro.achikaps.stuff.GraphicsYio;

public class UlevRustamShaimardanov extends AbstractUserLevel{
    @Override
    public void addGoals() {
        // Four goals fill slots 0 to 3, matching the count passed here; the enemy-base goal sits
        // in the last slot.
        beginGoals(4);
        goals[0] = new GoalDiscoverMonuments(6);
        goals[1] = new GoalBuildUnits(100);
        goals[2] = new GoalSurviveWaves(22);
        goals[3] = new GoalDestroyEnemyBase();
        endGoals();
    }

    @Override
    public void addPlanets() {
        restoreBase("14 20 65.0 9.9 25,14 21 90.3 18.9 18,14 22 79.0 9.9 29,14 23 79.7 12.6 0,23 24 25.8 70.6 ,18 25 28.6 71.6 ,23 26 26.9 72.9 ,2 27 55.0 22.0 25000 0,2 28 10.3 4.2 50 1,2 29 92.4 4.0 5000 0,2 30 65.2 23.5 400 0,0 0 55.1 24.1 ,3 1 55.3 22.8 ,7 2 70.8 27.4 ,7 3 72.1 27.2 ,7 4 73.4 27.2 ,7 5 74.7 27.5 ,12 6 80.4 30.4 ,12 7 97.0 9.7 ,12 8 9.4 92.9 ,12 9 8.5 86.6 ,12 10 9.2 10.5 ,12 11 95.2 31.2 ,0 12 55.2 28.2 ,0 13 61.2 24.1 ,0 14 61.4 28.2 ,0 15 61.4 32.2 ,0 16 61.1 36.4 ,0 17 55.3 32.3 ,0 18 55.3 36.4 ,1 19 63.4 29.6 ,#0 1 0,0 12 0,0 13 0,13 14 0,14 15 0,15 16 0,12 17 0,17 18 0,18 16 0,1 27 0,##1 9.0 90.1,1 12.6 91.2,1 5.2 89.1,1 12.6 89.5,1 10.8 90.2,1 6.6 90.4,#");
    }

    @Override
    public void addUnits() {
        spawnUnits(15);
    }

    @Override
    public void end() {
        // Calling super first keeps the base class's end behaviour intact; the enemy limit is
        // applied only after it.
        super.end();

        // The argument scales with screen width: if GraphicsYio.width is 1080, the value passed is
        // 1080 * 0.3 = 324.
        limitEnemies(GraphicsYio.width * 0.3f);
    }

    @Override
    public String getAuthorName() {
        return "Timur Belov";
    }

    @Override
    public String getMapKey() {
        return "timur_belov";
    }

    @Override
    public String getMapName() {
        // Reuses getAuthorName, so changing the author string also changes the displayed map name.
        return getAuthorName();
    }

    @Override
    public void setupGameRules() {
        // Written into shared static rules like the other levels; electricity is the one flag
        // turned off here.
        GameRules.electricityEnabled = false;
        GameRules.firstWaveNumber = 2;
        GameRules.waveDelta = 1548;
        GameRules.minWaveDelay = 1793;
        GameRules.maxWaveDelay = 4522;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 720;
        GameRules.palaceMinDelay = 2422;
        GameRules.palaceMaxDelay = 3767;
    }

    @Override
    public void setupMapSize() {
        mapSize = 2;
    }
}
