/*
 * Sets up a larger user level with ten units, a layout restored from one packed string, static
 * game rules, and seven goals. The goals cover waves, mosquitoes, monuments, the enemy base, a
 * quarrel, deposits and minerals. Instead of passing an array, addGoals fills the inherited goals
 * slots one by one between beginGoals and endGoals, so the count, the indices and the closing call
 * have to agree.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalQuarrel;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class UlevTheLevel extends AbstractUserLevel {

    @Override
    public void addUnits() {
        spawnUnits(10);
    }


    @Override
    public String getMapKey() {
        return "the_level";
    }


    @Override
    public String getAuthorName() {
        return "SirFalcon";
    }


    @Override
    public String getMapName() {
        return "The Level";
    }


    @Override
    public void addPlanets() {
        // The layout string is passed whole to restoreBase and has the same '#'-grouped,
        // comma-separated form as the other restoreBase levels.
        restoreBase("2 7 2.9 2.2 10 0,23 8 9.4 4.4 ,31 9 9.1 81.4 ,2 10 50.0 80.4 10 1," +
                "14 11 71.1 35.4 5,14 12 10.6 90.9 8,14 13 67.1 84.9 12," +
                "14 14 36.2 23.9 24,2 15 37.2 62.1 100 0,2 16 42.0 67.0 100 0,18 17 13.5 2.9 ," +
                "0 0 46.1 62.7 ,0 1 59.1 58.8 ,0 2 55.7 70.1 ,0 3 45.5 51.3 ,17 4 60.5 59.7 ," +
                "12 5 88.4 74.4 ,12 6 2.7 96.6 ,#1 4 0,0 1 0,1 2 0,0 2 0,0 3 0,1 3 0,#0>1 1 1 1 1 ,1>7 ," +
                "2>0 0 ,4>7 ,##l 0 1-,l 1 5-1-,p 6 3-1-1-1-1-1-1-,p 28 1-1-1-1-5-5-,p 1 1-1-1-1-0-0-," +
                "p 16 5-5-5-1-1-1-1-,p 5 0-1-1-1-,p 21 5-5-5-5-5-5-5-5-5-,p 25 9-1-1-1-1-1-1-," +
                "p 19 1-1-1-1-1-1-0-,p 35 15-15-15-1-1-13-,p 7 0-0-0-0-0-1-,p 24 9-9-1-1-1-5-5-5-," +
                "p 17 1-1-1-0-0-,p 29 1-1-1-1-1-5-5-9-,p 8 0-0-1-1-1-1-1-,p 0 1-1-0-0-," +
                "p 36 1-1-1-1-1-4-3-,p 13 5-5-5-5-5-5-1-1-,p 9 4-1-1-1-1-1-,p 20 1-1-1-1-0-0-0-0-," +
                "p 10 0-1-1-1-,p 11 9-9-9-3-3-3-,p 30 13-13-13-13-13-9-9-,p 3 1-1-1-1-1-," +
                "p 27 1-1-1-1-1-4-4-4-,#3 3 1 4,0 4 3 5,0 0 0 0 4 6,8 7 5 10,#");
    }


    @Override
    public void addGoals() {
        // The 7 passed to beginGoals equals the number of goals[] slots assigned below, indices 0
        // through 6. endGoals is called only after the last of those assignments.
        beginGoals(7);
        goals[0] = new GoalSurviveWaves(5);
        goals[1] = new GoalSurviveMosquitoes(17);
        goals[2] = new GoalDiscoverMonuments(2);
        goals[3] = new GoalDestroyEnemyBase();
        goals[4] = new GoalQuarrel();
        goals[5] = new GoalCaptureDeposits(4);
        // The sacrifice goal takes two arguments, both 10 here.
        goals[6] = new GoalSacrificeMinerals(10, 10);
        endGoals();
    }


    @Override
    public void setupGameRules() {
        // Written straight into static GameRules fields, so they hold game-wide.
        GameRules.electricityEnabled = true;
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 720;
        // minWaveDelay 4211 and maxWaveDelay 6300 leave a range of 6300 - 4211 = 2089 between the
        // shortest and longest wave delay.
        GameRules.minWaveDelay = 4211;
        GameRules.maxWaveDelay = 6300;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 720;
        GameRules.palaceMinDelay = 1440;
        GameRules.palaceMaxDelay = 2160;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }
}
