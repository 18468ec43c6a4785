/*
 * Defines a user level with two goals, capturing nine deposits and GoalSurviveWaves(0). The map is
 * restored from a serialized string, the level starts with 50 units, electricity is disabled and
 * mapSize is 1. Each override only hands values to AbstractUserLevel, and setupGameRules changes
 * static GameRules fields that outlive this object.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class UlevMoveQuickly extends AbstractUserLevel{


    @Override
    public void addGoals() {
        // The two goals go into one array in this order; the wave goal is built with a count of 0.
        makeGoalsEasily(new AbstractGoal[]{
                new GoalCaptureDeposits(9),
                new GoalSurviveWaves(0)
        });
    }


    @Override
    public void addPlanets() {
        restoreBase("2 9 56.9 48.5 10 0,2 10 53.2 58.4 75 0,2 11 80.4 34.7 75 0,2 12 82.0 37.2 75 0,2 13 47.8 31.1 75 0,2 14 36.4 42.3 75 0,2 15 35.2 54.7 75 0,2 16 56.4 57.4 50 0,2 17 58.8 39.0 50 0,0 0 48.6 42.9 ,0 1 43.4 46.4 ,0 2 48.9 50.0 ,0 3 52.6 46.1 ,1 4 47.1 46.2 ,3 5 55.4 47.5 ,7 6 51.2 49.9 ,7 7 47.0 50.6 ,7 8 49.2 46.5 ,#0 1 0,1 2 0,2 3 0,3 0 0,1 4 0,3 5 0,2 6 0,2 7 0,3 8 0,5 9 0,###l 0 1-,l 1 5-1-,p 8 0-0-1-1-1-1-1-,p 7 0-0-0-0-0-1-,p 24 9-9-1-1-1-5-5-5-,p 0 1-1-0-0-,p 5 0-1-1-1-,p 10 0-1-1-1-,p 28 1-1-1-1-5-5-,p 30 13-13-13-13-13-9-9-,p 6 3-1-1-1-1-1-1-,p 11 9-9-9-3-3-3-,p 17 1-1-1-0-0-,p 36 1-1-1-1-1-4-3-,p 19 1-1-1-1-1-1-0-,p 13 5-5-5-5-5-5-1-1-,p 35 15-15-15-1-1-13-,p 16 5-5-5-1-1-1-1-,p 21 5-5-5-5-5-5-5-5-5-,p 25 9-1-1-1-1-1-1-,p 29 1-1-1-1-1-5-5-9-,p 1 1-1-1-1-0-0-,p 3 1-1-1-1-1-,p 20 1-1-1-1-0-0-0-0-,p 9 4-1-1-1-1-1-,p 27 1-1-1-1-1-4-4-4-,#3 3 1 4,0 4 3 5,0 0 0 0 4 6,8 7 5 10,#");
    }


    @Override
    public void addUnits() {
        spawnUnits(50);
    }


    @Override
    public String getAuthorName() {
        return "Fieldhand";
    }


    @Override
    public String getMapKey() {
        return "move_quickly";
    }


    @Override
    public String getMapName() {
        return "Move quickly";
    }


    @Override
    public void setupGameRules() {
        // This is the only level of the four that sets electricity to false; the other three set
        // it to true.
        GameRules.electricityEnabled = false;
        GameRules.firstWaveNumber = 45;
        GameRules.waveDelta = 652;
        GameRules.minWaveDelay = 7200;
        GameRules.maxWaveDelay = 18000;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 720;
        GameRules.palaceMinDelay = 1440;
        GameRules.palaceMaxDelay = 2160;
    }


    @Override
    public void setupMapSize() {
        // A mapSize of 1 matches the river-stone level, while the other two levels use 0.
        mapSize = 1;
    }
}
