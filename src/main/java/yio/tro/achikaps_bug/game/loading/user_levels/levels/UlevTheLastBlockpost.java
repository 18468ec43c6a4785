/*
 * Defines the most compact of the three levels: its base string declares only ten records (ids 0
 * to 9) and nine links, with goals built from GoalSurviveWaves(10) and GoalSurviveMosquitoes(15).
 * As in the other levels, the overrides only feed values into AbstractUserLevel and the static
 * GameRules fields.
 */
package yio.tro.achikaps_bug.game.loading.user_levels.levels;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveWaves;

public class UlevTheLastBlockpost extends AbstractUserLevel {

    @Override
    public String getMapName() {
        return "The last blockpost";
    }

    @Override
    public String getMapKey() {
        return "the_last_blockpost";
    }

    @Override
    public String getAuthorName() {
        return "BlueTurtle";
    }

    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;
        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 12 * 60;
        // minWaveDelay is a plain 4256 rather than a multiple of 60, and it stays below
        // maxWaveDelay of 120 * 60 = 7200.
        GameRules.minWaveDelay = 4256;
        GameRules.maxWaveDelay = 120 * 60;
        GameRules.palaceFirstCount = 0;
        GameRules.palaceDelta = 12 * 60;
        GameRules.palaceMinDelay = 24 * 60;
        GameRules.palaceMaxDelay = 36 * 60;
    }

    @Override
    public void setupMapSize() {
        // mapSize 0 is the lowest of the three levels, which otherwise use 2.
        mapSize = 0;
    }

    @Override
    public void addGoals() {
        makeGoalsEasily(new Goal[]{
                new GoalSurviveWaves(10),
                new GoalSurviveMosquitoes(15)
        });
    }

    @Override
    public void addPlanets() {
        // Id 0 appears in six of the nine links. Id 8, the one record with a leading 2 and a
        // trailing pair, is reached only through id 4 by '4 8 0'. The numbers after 'p' go up to
        // 37 although ids stop at 9, so they are not ids from the first section.
        restoreBase("2 8 63.0 40.6 500 0," +
                "31 9 48.3 94.4 ," +
                "0 0 44.0 49.5 ," +
                "0 1 53.2 42.8 ," +
                "0 2 38.3 42.2 ," +
                "0 3 34.2 55.4 ," +
                "3 4 58.2 41.5 ," +
                "17 5 44.2 48.1 ," +
                "0 6 49.7 53.3 ," +
                "10 7 43.4 52.7 ," +
                "#" +
                "0 1 0," +
                "1 2 0," +
                "0 2 0," +
                "0 3 0," +
                "1 4 0," +
                "0 5 0," +
                "0 6 0," +
                "0 7 0," +
                "4 8 0," +
                "#" +
                "0>7 ," +
                "1>0 0 ," +
                "5>7 ," +
                "##" +
                "l 0 1-,l 1 5-1-," +
                "p 9 4-1-1-1-1-1-,p 25 9-1-1-1-1-1-1-,p 8 0-0-1-1-1-1-1-,p 5 0-1-1-1-," +
                "p 28 1-1-1-1-5-5-,p 20 1-1-1-1-0-0-0-0-,p 30 13-13-13-13-13-9-9-,p 36 1-1-1-1-1-4-3-," +
                "p 19 1-1-1-1-1-1-0-,p 13 5-5-5-5-5-5-1-1-,p 37 13-13-13-1-1-,p 11 9-9-9-3-3-3-," +
                "p 10 0-1-1-1-,p 16 5-5-5-1-1-1-1-,p 21 5-5-5-5-5-5-5-5-5-,p 17 1-1-1-0-0-," +
                "p 3 1-1-1-1-1-,p 35 15-15-15-1-1-13-,p 29 1-1-1-1-1-5-5-9-,p 24 9-9-1-1-1-5-5-5-," +
                "p 27 1-1-1-1-1-4-4-4-,p 0 1-1-0-0-,p 7 0-0-0-0-0-1-,p 1 1-1-1-1-0-0-,p 6 3-1-1-1-1-1-1-," +
                "#" +
                "3 3 1 4,0 4 3 5,0 0 0 0 4 6,8 7 5 10," +
                "#"
        );
    }

    @Override
    public void addUnits() {
        // Spawns 6 units through the one-argument overload, with no planet lookup.
        spawnUnits(6);
    }
}
