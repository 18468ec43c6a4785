/*
 * Sets up one fixed user level: its map name, key and author, a map size, a planet layout restored
 * from one encoded string, wave and palace rules, a starting unit spawn, two goals and three
 * opening messages. Each override fills in one part of the level for the AbstractUserLevel base,
 * which decides when each one is called. The rules are written into static GameRules fields, so
 * they are shared state that this level overwrites for the whole game.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class LevelCalledWorldWarOneBattlefield extends AbstractUserLevel {

    @Override
    public String getMapName() {
        return "World War I Battlefield";
    }


    @Override
    public String getMapKey() {
        return "ww1_battlefield";
    }


    @Override
    public String getAuthorName() {
        return "Mark Dorn";
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addPlanets() {
        // The whole layout comes from this one string, including the links between planets.
        // restoreBase reads its format, so any hand edit must keep that format exactly.
        restoreBase("2 40 53.9 52.5 200 0,2 41 63.7 43.4 50 0,22 42 57.5 71.6 ,18 43 62.4 74.0 ,23 44 57.7 75.4 ,2 45 57.8 29.9 100 0,0 0 39.8 55.8 ,0 1 49.1 55.0 ,0 2 30.4 55.2 ,0 3 58.3 56.5 ,0 4 66.4 53.8 ,0 5 74.6 56.6 ,0 6 83.1 54.4 ,10 7 57.8 58.9 ,10 8 74.6 59.1 ,10 9 39.6 58.3 ,20 10 67.3 51.6 ,20 11 49.5 52.4 ,19 12 63.7 51.9 ,19 13 46.3 53.3 ,16 14 42.7 57.3 ,16 15 36.9 57.3 ,16 16 55.2 58.0 ,16 17 61.7 57.8 ,16 18 71.9 57.7 ,16 19 78.0 57.9 ,0 20 57.6 33.3 ,3 21 56.4 30.9 ,0 22 64.6 31.1 ,0 23 60.0 26.1 ,0 24 52.3 27.5 ,0 25 50.8 33.2 ,8 26 60.9 30.3 ,0 27 58.9 39.5 ,0 28 59.4 45.7 ,0 29 58.7 51.8 ,0 30 67.8 40.9 ,0 31 50.3 42.1 ,0 32 41.3 40.3 ,0 33 75.7 37.6 ,10 34 49.7 44.6 ,10 35 68.5 43.2 ,16 36 50.5 39.6 ,16 37 68.4 38.6 ,16 38 68.4 31.7 ,16 39 47.2 33.8 ,#25 39 0,22 38 0,30 37 0,31 36 0,30 35 0,31 34 0,30 33 0,31 32 0,27 31 0,27 30 0,29 3 0,28 29 0,27 28 0,20 27 0,22 26 0,25 20 0,24 25 1,23 24 0,22 23 0,20 22 0,20 21 1,0 1 0,0 2 0,1 3 1,3 4 0,4 5 0,5 6 0,3 7 0,5 8 0,0 9 0,4 10 0,1 11 0,4 12 0,1 13 0,0 14 0,0 15 0,3 16 0,3 17 0,5 18 0,5 19 0,21 45 0,#22>0 0 ,##");
    }


    @Override
    public void setupGameRules() {
        // Every field set here is static, so these values replace the current ones. The minimum
        // wave delay of 7200 stays below the maximum of 10800, and the palace minimum of 1440
        // stays below its maximum of 2160.
        GameRules.electricityEnabled = false;
        GameRules.firstWaveNumber = 10;
        GameRules.waveDelta = 3600;
        GameRules.minWaveDelay = 7200;
        GameRules.maxWaveDelay = 10800;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 720;
        GameRules.palaceMinDelay = 1440;
        GameRules.palaceMaxDelay = 2160;
    }


    @Override
    public void addUnits() {
        spawnUnits(30);
    }


    @Override
    public void addGoals() {
        // beginGoals(2) gives room for exactly two goals, so only indices 0 and 1 are filled
        // before endGoals() closes the list.
        beginGoals(2);
        goals[0] = new GoalSurviveWaves(20);
        goals[1] = new GoalDestroyEnemyBase();
        endGoals();
    }


    @Override
    public void addScripts() {
        // Calling the base first keeps its scripts. The three messages below are then added in the
        // order written, each with the immediately() trigger.
        super.addScripts();

        addShowMessageScript(
                "Enemy forces have gained strength, they are about to overrun the first trench.",
                immediately()
        );

        addShowMessageScript(
                "You can either try to defend it, or fall back and reinforce the second trench.",
                immediately()
        );

        addShowMessageScript(
                "You must survive enemy attacks, your supplies are limited.",
                immediately()
        );
    }
}
