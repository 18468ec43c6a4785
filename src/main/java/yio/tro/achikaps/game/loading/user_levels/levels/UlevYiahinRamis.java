/*
 * Defines one user-made level by overriding the hooks of AbstractUserLevel. It spawns starting
 * units, fills a seven-entry goal list and writes wave and palace timing into the static GameRules
 * fields. It also gives its display name, author and lookup key, sets the map size, and hands one
 * encoded layout string to restoreBase. UserLevelFactory builds one instance of it into its list
 * and returns that instance when asked for the key "yiahin_ramis". In what order these hooks run
 * is decided outside this file, so each override only sets up its own part.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemySpawners;
import yio.tro.achikaps.game.scenario.goals.GoalMakeFriends;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class UlevYiahinRamis extends AbstractUserLevel {

    @Override
    public void addUnits() {
        // A fixed count of 50 is handed to the inherited spawnUnits; this is the only thing this
        // level decides about its starting units.
        spawnUnits(50);
    }


    @Override
    public void addGoals() {
        // beginGoals is given 7 and the array is then filled at indices 0 to 6. Adding or removing
        // a goal means changing this count and the indices together, and every assignment must
        // come before endGoals.
        beginGoals(7);
        goals[0] = new GoalCaptureDeposits(5);
        goals[1] = new GoalMakeFriends();
        goals[2] = new GoalDiscoverMonuments(4);
        goals[3] = new GoalDestroyEnemyBase();
        goals[4] = new GoalSacrificeMinerals(0, 100);
        goals[5] = new GoalBuildUnits(100);
        goals[6] = new GoalKillEnemySpawners(10);
        endGoals();
    }


    @Override
    public String getAuthorName() {
        return "Amber Lantern";
    }


    @Override
    public String getMapKey() {
        // UserLevelFactory.getLevel finds this level by comparing this exact string with equals,
        // so renaming it changes which key loads the level. If another level in the factory
        // returned the same key, whichever was added to its list first would be found.
        return "yiahin_ramis";
    }


    @Override
    public String getMapName() {
        // The display name is separate from the key above; getLevel never reads it, so changing it
        // does not affect lookup.
        return "Yiahin Ramis";
    }


    @Override
    public void setupGameRules() {
        // These are static fields, so the values written here are shared by all code that reads
        // GameRules and stay in place until something writes them again.
        GameRules.electricityEnabled = true;
        GameRules.firstWaveNumber = 10;
        GameRules.waveDelta = 317;
        // The delays come as minimum and maximum pairs, 3633 with 10800 and 1500 with 3625, and
        // each minimum here is below its maximum.
        GameRules.minWaveDelay = 3633;
        GameRules.maxWaveDelay = 10800;
        GameRules.palaceFirstCount = 50;
        GameRules.palaceDelta = 342;
        GameRules.palaceMinDelay = 1500;
        GameRules.palaceMaxDelay = 3625;
    }


    @Override
    public void addPlanets() {
        // The layout is one string built by appending fixed pieces with no separator between them.
        // The trailing comma on each piece is therefore the only thing between one entry and the
        // next. Sections are split by a single '#' and the string ends with '##'.
        String levelString = "23 57 10.0 91.4 ,23 58 89.6 93.9 ,23 59 8.7 6.0 ,23 60 93.0 4.3 ,";
        levelString += "31 61 50.6 24.9 ,31 62 51.3 73.9 ,31 63 86.6 51.5 ,31 64 17.0 49.3 ,";
        // Entries in this first section carry different numbers of fields. Those starting with 2
        // have six, those starting with 14 have five, and the rest have four. Across the section
        // the second field runs through 0 to 112 with no value repeated.
        levelString += "2 65 78.9 68.8 25000 1,";
        levelString += "2 66 93.5 34.2 10000 1,";
        levelString += "2 67 50.3 18.5 5000 1,";
        levelString += "2 68 31.0 87.5 500000 1,";
        levelString += "2 69 22.7 29.4 100000 0,";
        levelString += "2 70 8.8 67.9 100000 0,";
        levelString += "18 71 90.0 92.5 ,";
        levelString += "18 72 87.3 93.4 ,";
        levelString += "18 73 88.8 95.3 ,";
        levelString += "18 74 92.3 94.0 ,";
        levelString += "18 75 91.0 95.0 ,";
        levelString += "18 76 11.0 92.6 ,";
        levelString += "18 77 11.9 91.3 ,";
        levelString += "18 78 10.1 90.2 ,";
        levelString += "18 79 8.6 91.1 ,";
        levelString += "18 80 9.2 92.3 ,";
        levelString += "18 81 93.9 3.1 ,";
        levelString += "18 82 91.8 3.8 ,";
        levelString += "18 83 92.6 4.8 ,";
        levelString += "18 84 94.7 4.4 ,";
        levelString += "18 85 8.7 5.2 ,";
        levelString += "18 86 10.1 5.9 ,";
        levelString += "18 87 7.1 5.9 ,";
        levelString += "18 88 7.7 6.9 ,";
        levelString += "18 89 9.2 7.4 ,";
        levelString += "18 90 11.5 7.0 ,";
        levelString += "32 91 17.3 48.4 ,";
        levelString += "34 92 15.4 49.3 ,";
        levelString += "32 93 16.3 50.4 ,";
        levelString += "32 94 50.5 74.4 ,";
        levelString += "33 95 50.5 73.2 ,";
        levelString += "34 96 52.0 75.0 ,";
        levelString += "33 97 87.8 51.2 ,";
        levelString += "34 98 85.6 50.6 ,";
        levelString += "33 99 51.2 24.0 ,";
        levelString += "32 100 49.4 25.2 ,";
        levelString += "2 101 58.6 44.4 2000 0,";
        levelString += "2 102 57.9 43.8 300 0,";
        levelString += "2 103 43.9 51.6 500 0,";
        levelString += "2 104 43.7 39.2 5000 0,";
        levelString += "14 105 39.4 60.1 0,";
        levelString += "14 106 62.7 38.8 42,";
        levelString += "14 107 57.5 61.8 8,";
        levelString += "14 108 72.1 83.3 100,";
        levelString += "14 109 21.0 18.0 31,";
        levelString += "14 110 58.9 11.7 37,";
        levelString += "14 111 26.8 78.5 5,";
        levelString += "14 112 20.7 80.9 64,";
        levelString += "13 0 51.4 49.3 ,";
        levelString += "0 1 55.7 49.4 ,";
        levelString += "0 2 47.1 49.2 ,";
        levelString += "0 3 51.2 51.8 ,";
        levelString += "0 4 51.4 46.5 ,";
        levelString += "10 5 52.3 51.3 ,";
        levelString += "10 6 54.7 50.1 ,";
        levelString += "10 7 50.1 51.5 ,";
        levelString += "10 8 47.6 50.0 ,";
        levelString += "10 9 55.0 48.7 ,";
        levelString += "10 10 52.8 47.1 ,";
        levelString += "10 11 49.9 46.8 ,";
        levelString += "10 12 47.6 48.3 ,";
        levelString += "1 13 51.4 47.8 ,";
        levelString += "1 14 49.0 49.3 ,";
        levelString += "0 15 48.8 50.8 ,";
        levelString += "0 16 53.6 50.9 ,";
        levelString += "0 17 54.0 47.8 ,";
        levelString += "0 18 48.6 47.5 ,";
        levelString += "1 19 51.0 50.6 ,";
        levelString += "1 20 53.5 49.4 ,";
        levelString += "17 21 56.4 49.4 ,";
        levelString += "17 22 46.4 49.3 ,";
        levelString += "17 23 51.2 52.3 ,";
        levelString += "17 24 51.6 46.1 ,";
        levelString += "19 25 55.1 47.4 ,";
        levelString += "19 26 54.6 51.5 ,";
        levelString += "19 27 48.1 51.3 ,";
        levelString += "19 28 47.8 47.0 ,";
        levelString += "12 29 71.4 54.7 ,";
        levelString += "12 30 65.4 29.0 ,";
        levelString += "12 31 22.5 40.0 ,";
        levelString += "12 32 30.6 61.9 ,";
        levelString += "5 33 53.3 45.7 ,";
        levelString += "5 34 50.1 45.5 ,";
        levelString += "5 35 53.3 52.6 ,";
        levelString += "5 36 49.8 52.8 ,";
        levelString += "6 37 56.2 50.7 ,";
        levelString += "6 38 56.8 48.1 ,";
        levelString += "6 39 45.9 50.5 ,";
        levelString += "6 40 45.8 47.9 ,";
        levelString += "0 41 51.8 44.6 ,";
        levelString += "0 42 58.1 49.8 ,";
        levelString += "0 43 51.5 53.4 ,";
        levelString += "0 44 44.5 49.3 ,";
        levelString += "20 45 52.0 43.6 ,";
        levelString += "20 46 59.7 49.8 ,";
        levelString += "20 47 51.9 54.3 ,";
        levelString += "20 48 42.5 49.2 ,";
        levelString += "16 49 43.5 50.6 ,";
        levelString += "16 50 43.5 48.0 ,";
        levelString += "16 51 53.7 53.8 ,";
        levelString += "16 52 49.6 54.2 ,";
        levelString += "16 53 58.5 51.2 ,";
        levelString += "16 54 59.1 48.6 ,";
        levelString += "16 55 50.1 43.8 ,";
        // The '#' after this entry closes the first section; the pieces that follow form the
        // second.
        levelString += "16 56 54.0 44.3 ,#";
        // Each entry in the second section has three fields, and the third is 0 in every one. Both
        // of the first two fields appear as second fields in the first section, here 41 and 56.
        levelString += "41 56 0,";
        levelString += "41 55 0,";
        levelString += "42 54 0,";
        levelString += "42 53 0,";
        levelString += "43 52 0,";
        levelString += "43 51 0,";
        levelString += "44 50 0,";
        levelString += "44 49 0,";
        levelString += "44 48 0,";
        levelString += "43 47 0,";
        levelString += "42 46 0,";
        levelString += "41 45 0,";
        levelString += "2 8 0,";
        levelString += "2 12 0,";
        levelString += "4 11 0,";
        levelString += "4 10 0,";
        levelString += "4 13 0,";
        levelString += "1 6 0,";
        levelString += "1 9 0,";
        levelString += "3 5 0,";
        levelString += "3 7 0,";
        levelString += "2 14 0,";
        levelString += "3 19 0,";
        levelString += "15 7 0,";
        levelString += "15 8 0,";
        levelString += "16 5 0,";
        levelString += "16 6 0,";
        levelString += "17 10 0,";
        levelString += "17 9 0,";
        levelString += "18 11 0,";
        levelString += "18 12 0,";
        levelString += "1 20 0,";
        levelString += "16 19 0,";
        levelString += "16 20 0,";
        levelString += "18 14 0,";
        levelString += "18 13 0,";
        levelString += "15 19 0,";
        levelString += "15 14 0,";
        levelString += "17 20 0,";
        levelString += "17 13 0,";
        levelString += "17 0 0,";
        levelString += "16 0 0,";
        levelString += "18 0 0,";
        levelString += "15 0 0,";
        levelString += "1 21 0,";
        levelString += "2 22 0,";
        levelString += "3 23 0,";
        levelString += "4 24 0,";
        levelString += "17 25 0,";
        levelString += "16 26 0,";
        levelString += "15 27 0,";
        levelString += "18 28 0,";
        levelString += "4 33 0,";
        levelString += "4 34 0,";
        levelString += "3 35 0,";
        levelString += "3 36 0,";
        levelString += "1 37 0,";
        levelString += "1 38 0,";
        levelString += "2 39 0,";
        levelString += "2 40 0,";
        levelString += "44 39 0,";
        levelString += "44 40 0,";
        levelString += "43 36 0,";
        levelString += "43 35 0,";
        levelString += "42 37 0,";
        levelString += "42 38 0,";
        levelString += "41 33 0,";
        // This '#' closes the second section.
        levelString += "41 34 0,#";
        // Third-section entries are a number, a '>' and then space-separated values. The numbers
        // before '>' are 0 to 4 and 13 to 20, each a second field from the first section. Entries
        // 13, 14, 19 and 20 list three values; the others list nine.
        levelString += "0>5 5 5 5 5 5 5 5 5 ,";
        levelString += "1>0 1 1 1 1 1 1 1 1 ,";
        levelString += "2>0 1 1 1 1 1 1 1 1 ,";
        levelString += "3>0 9 9 9 9 9 9 9 9 ,";
        levelString += "4>3 3 3 3 4 4 4 4 4 ,";
        levelString += "13>0 0 0 ,";
        levelString += "14>0 0 0 ,";
        levelString += "15>0 1 1 1 1 1 1 1 1 ,";
        levelString += "16>0 13 13 13 13 13 13 13 13 ,";
        levelString += "17>0 1 1 1 1 1 1 1 1 ,";
        levelString += "18>0 7 7 7 7 7 7 7 7 ,";
        levelString += "19>0 0 0 ,";
        levelString += "20>0 0 0 ,##";

        // The finished string, closed by '##', reaches restoreBase in one call after every piece
        // is appended, so any layout change has to be made in the pieces above.
        restoreBase(levelString);
    }


    @Override
    public void setupMapSize() {
        // mapSize is an inherited field; every coordinate in the layout string above lies between
        // 0 and 100.
        mapSize = 2;
    }
}
