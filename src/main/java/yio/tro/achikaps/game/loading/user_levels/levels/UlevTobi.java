/*
 * Defines one user-made level by overriding the setup hooks of AbstractUserLevel. The hooks set
 * the map size, a fixed list of seven goals, the whole map layout as one encoded string passed to
 * restoreBase, a starting unit count, the global game rules, and the level's display name and key.
 * It also overrides end() to cap enemies relative to GraphicsYio.width once the base class's end
 * logic has run. Nothing in this class calls its own hooks; it only supplies values to whatever
 * code drives the level.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemySpawners;
import yio.tro.achikaps.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Every override here either returns a constant or writes constants into inherited fields or
 * static GameRules fields, so the class keeps no state of its own.
 */
public class UlevTobi extends AbstractUserLevel{


    @Override
    public void setupMapSize() {
        // Writes the inherited mapSize field; UlevUltimo uses the same value of 2.
        mapSize = 2;
    }


    @Override
    public void addGoals() {
        // Hands all seven goals to makeGoalsEasily as one array literal, so their order is the
        // array order. Adding or removing a goal means editing only this literal, with no separate
        // count or slot index to keep in step, unlike the beginGoals/endGoals form in UlevUltimo.
        makeGoalsEasily(new AbstractGoal[]{
                new GoalSurviveWaves(30),
                new GoalDiscoverMonuments(5),
                new GoalKillEnemies(100),
                new GoalKillEnemySpawners(50),
                new GoalDestroyEnemyBase(),
                new GoalMakeFriends(),
                new GoalSurviveMosquitoes(16)
        });
    }


    @Override
    public void addPlanets() {
        // The layout is one string made of six sections, each ended by "#". Within a section,
        // entries are separated by commas and the fields within an entry by spaces. The fourth and
        // fifth sections use other shapes: entries of the form number>numbers, and entries that
        // start with a letter and use dash-separated lists. Because the whole level is rebuilt
        // from this text, a missing comma or "#" shifts every later entry into the wrong section.
        restoreBase("" +
                "39 16 91.9 88.4 ," +
                "39 17 97.9 88.0 ," +
                "23 18 94.4 87.9 ," +
                "14 19 34.2 62.2 20," +
                "14 20 74.1 37.0 20," +
                "14 21 28.5 91.5 20," +
                "14 22 63.7 73.3 20," +
                "14 23 73.4 7.3 20," +
                "2 24 99.0 68.9 800 1," +
                "2 25 89.2 67.5 800 0," +
                "2 26 99.0 1.3 800 0," +
                "2 27 82.1 52.1 800 0," +
                "2 28 22.7 50.6 500 0," +
                "2 29 79.9 32.6 500 0," +
                "2 30 69.7 30.5 100 0," +
                "2 31 43.4 32.8 50 0," +
                "2 32 54.0 32.1 10 0," +
                "2 33 45.9 31.0 100 0," +
                "39 34 12.5 84.6 ," +
                "39 35 22.0 85.6 ," +
                "31 36 90.7 9.8 ," +
                "33 37 91.9 6.9 ," +
                "34 38 93.0 6.3 ," +
                "31 39 91.2 7.8 ," +
                "32 40 93.7 8.0 ," +
                "0 0 41.6 24.6 ," +
                "0 1 42.8 28.1 ," +
                "0 2 47.6 29.5 ," +
                "10 3 47.8 27.6 ," +
                "10 4 40.5 28.7 ," +
                "10 5 48.0 31.1 ," +
                "8 6 50.5 29.4 ," +
                "12 7 27.1 43.4 ," +
                "12 8 15.0 44.9 ," +
                "12 9 46.1 61.3 ," +
                "12 10 1.3 0.9 ," +
                "12 11 50.6 73.5 ," +
                "17 12 43.2 27.7 ," +
                "0 13 10.6 95.3 ," +
                "13 14 94.0 91.4 ," +
                "0 15 20.1 81.6 ," +
                "#" +
                "6 2 0," +
                "5 2 0," +
                "4 1 0," +
                "3 2 0," +
                "1 2 0," +
                "0 1 0," +
                "1 12 0," +
                "#" +
                "0>7 7 " +
                "," +
                "1>0 0 " +
                "," +
                "2>1 1 1 1 1 " +
                "," +
                "13>10 " +
                "," +
                "15>10 " +
                "," +
                "#" +
                "1 17.2 91.7," +
                "1 18.7 93.7," +
                "1 14.6 88.5," +
                "1 14.1 87.3," +
                "1 14.8 89.8," +
                "1 15.6 91.4," +
                "1 17.4 93.4," +
                "1 14.8 93.3," +
                "1 13.0 92.3," +
                "1 11.8 91.3," +
                "1 17.7 86.1," +
                "1 13.7 85.9," +
                "1 11.6 89.0," +
                "1 13.8 92.6," +
                "1 24.3 92.3," +
                "1 21.7 90.2," +
                "1 18.5 90.3," +
                "1 17.0 90.4," +
                "1 15.7 90.9," +
                "1 18.3 85.0," +
                "1 25.2 89.9," +
                "1 18.7 90.8," +
                "1 15.5 90.6," +
                "1 21.9 87.7," +
                "1 22.1 88.9," +
                "1 15.8 85.6," +
                "1 15.3 84.1," +
                "1 20.8 90.0," +
                "1 20.5 90.4," +
                "1 18.9 93.8," +
                "#" +
                "l 0 1-," +
                "l 1 5-1-," +
                "p 0 1-1-0-0-," +
                "p 1 1-1-1-1-0-0-," +
                "p 3 1-1-1-1-1-," +
                "p 5 0-1-1-1-," +
                "p 6 3-1-1-1-1-1-1-," +
                "p 7 0-0-0-0-0-1-," +
                "p 8 0-0-1-1-1-1-1-," +
                "p 9 4-1-1-1-1-1-," +
                "p 10 0-1-1-1-," +
                "p 11 9-9-9-3-3-3-," +
                "p 13 5-5-5-5-5-5-1-1-," +
                "p 16 5-5-5-1-1-1-1-," +
                "p 17 1-1-1-0-0-," +
                "p 19 1-1-1-1-1-1-0-," +
                "p 20 1-1-1-1-0-0-0-0-," +
                "p 21 5-5-5-5-5-5-5-5-5-," +
                "p 24 9-9-1-1-1-5-5-5-," +
                "p 25 9-1-1-1-1-1-1-," +
                "p 27 1-1-1-1-1-4-4-4-," +
                "p 28 1-1-1-1-5-5-," +
                "p 29 1-1-1-1-1-5-5-9-," +
                "p 30 13-13-13-13-13-9-9-," +
                "p 35 15-15-15-1-1-13-," +
                "p 36 1-1-1-1-1-4-3-," +
                "p 37 13-13-13-1-1-," +
                "p 38 1-1-1-1-1-15-15-," +
                "#" +
                "3 3 1 4,0 4 3 5,0 0 0 0 4 6,8 7 5 10," +
                "#"
        );
    }


    @Override
    public void addUnits() {
        // Passes a fixed count of 17 to spawnUnits; this is the level's only unit setup.
        spawnUnits(17);
    }


    @Override
    public void end() {
        // The base class's end logic runs first, and only then is the enemy limit applied, so the
        // limit is the last thing this override does.
        super.end();

        // The limit scales with GraphicsYio.width rather than being a fixed number. For example, a
        // width of 1080 gives 1080 × 0.3 = 324.0f, so the value differs wherever the width
        // differs.
        limitEnemies(GraphicsYio.width * 0.3f);
    }

    @Override
    public void setupGameRules() {
        // These are static fields written through the GameRules class, so they are shared with the
        // rest of the game and keep these values until something assigns them again. UlevUltimo
        // sets the same nine fields.
        GameRules.electricityEnabled = true;
        GameRules.firstWaveNumber = 2;
        GameRules.waveDelta = 2981;
        // The waiting range runs from 4948 up to 14400, and the maximum matches palaceFirstCount
        // below.
        GameRules.minWaveDelay = 4948;
        GameRules.maxWaveDelay = 14400;
        GameRules.palaceFirstCount = 14400;
        GameRules.palaceDelta = 180;
        // The palace range follows the same rule, with 1200 below 2700.
        GameRules.palaceMinDelay = 1200;
        GameRules.palaceMaxDelay = 2700;
    }

    @Override
    public String getAuthorName() {
        return "Kai Brennholt";
    }

    @Override
    public String getMapName() {
        return "Kai";
    }

    @Override
    public String getMapKey() {
        // A lowercase key returned separately from the display name in getMapName.
        return "kai";
    }
}
