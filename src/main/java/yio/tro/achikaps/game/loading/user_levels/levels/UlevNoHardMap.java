/*
 * Defines a user level by overriding the AbstractUserLevel hooks: a goal list, a map rebuilt from
 * one serialized string, a starting unit count, name and key strings, game rules and a map size.
 * Each hook only passes fixed values to inherited helpers or writes static GameRules fields, so
 * the class keeps no state of its own.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps.game.scenario.goals.GoalQuarrel;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;

public class UlevNoHardMap extends AbstractUserLevel{


    @Override
    public void addGoals() {
        // The three goals go to makeGoalsEasily as one array; GoalSurviveMosquitoes is the only
        // one that takes an argument, 18.
        makeGoalsEasily(new AbstractGoal[]{new GoalMakeFriends(), new GoalQuarrel(), new GoalSurviveMosquitoes(18)});
    }


    @Override
    public void addPlanets() {
        // The whole layout is a single literal, so any edit has to keep the format that
        // restoreBase parses.
        restoreBase("2 2 36.5 34.5 999999 1,31 3 0.6 98.7 ,31 4 2.2 98.6 ,23 5 97.3 98.7 ,23 6 97.6 99.4 ,23 7 98.9 98.7 ,23 8 98.9 99.8 ,2 9 42.9 32.1 999999 0,0 0 42.8 34.5 ,0 1 44.4 35.3 ,#0 1 0,#0>0 1 1 0 1 1 ,1>1 1 1 1 1 ,##l 0 1-,l 1 5-1-,p 0 1-1-0-0-,p 1 1-1-1-1-0-0-,p 3 1-1-1-1-1-,p 5 0-1-1-1-,p 6 3-1-1-1-1-1-1-,p 7 0-0-0-0-0-1-,p 8 0-0-1-1-1-1-1-,p 9 4-1-1-1-1-1-,p 10 0-1-1-1-,p 11 9-9-9-3-3-3-,p 13 5-5-5-5-5-5-1-1-,p 16 5-5-5-1-1-1-1-,p 17 1-1-1-0-0-,p 19 1-1-1-1-1-1-0-,p 20 1-1-1-1-0-0-0-0-,p 21 5-5-5-5-5-5-5-5-5-,p 24 9-9-1-1-1-5-5-5-,p 25 9-1-1-1-1-1-1-,p 27 1-1-1-1-1-4-4-4-,p 28 1-1-1-1-5-5-,p 29 1-1-1-1-1-5-5-9-,p 30 13-13-13-13-13-9-9-,p 35 15-15-15-1-1-13-,p 36 1-1-1-1-1-4-3-,p 37 13-13-13-1-1-,p 38 1-1-1-1-1-15-15-,#3 3 1 4,0 4 3 5,0 0 0 0 4 6,8 7 5 10,#");
    }


    @Override
    public void addUnits() {
        spawnUnits(6);
    }


    @Override
    public String getAuthorName() {
        return "Map Crafter";
    }


    @Override
    public String getMapKey() {
        return "no_hard_map";
    }


    @Override
    public String getMapName() {
        return "No Hard Map";
    }


    @Override
    public void setupGameRules() {
        // Enemies are switched off and every wave field is zero, yet the palace fields still get
        // nonzero values: palaceMinDelay 1440 and palaceMaxDelay 2160 are two and three times
        // palaceDelta 720.
        GameRules.electricityEnabled = false;
        GameRules.enemiesEnabled = false;
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 0;
        GameRules.minWaveDelay = 0;
        GameRules.maxWaveDelay = 0;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 720;
        GameRules.palaceMinDelay = 1440;
        GameRules.palaceMaxDelay = 2160;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
