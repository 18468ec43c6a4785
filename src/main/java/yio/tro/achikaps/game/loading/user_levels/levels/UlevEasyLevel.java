/*
 * Defines a small user level in which the static GameRules switch off both electricity and
 * enemies. It spawns one starting unit and sets three goals, and like the other levels it only
 * returns constants or passes them to AbstractUserLevel helpers.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildPlanets;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalMakeFriends;

public class UlevEasyLevel extends AbstractUserLevel{

    @Override
    public String getMapKey() {
        return "easy_level";
    }


    @Override
    public String getMapName() {
        return "Easy Level";
    }


    @Override
    public String getAuthorName() {
        return "Author Two";
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        // Because enemies are off, every wave field below is set explicitly to 0. As static
        // fields, they would otherwise keep whatever another level last assigned.
        GameRules.enemiesEnabled = false;

        GameRules.firstWaveNumber = 0;
        GameRules.waveDelta = 0;
        GameRules.minWaveDelay = 0;
        GameRules.maxWaveDelay = 0;

        GameRules.palaceFirstCount = 0;
        // These products work out to 720, 1440 and 2160, a ratio of 1 : 2 : 3.
        GameRules.palaceDelta = 60 * 12;
        GameRules.palaceMinDelay = 60 * 24;
        GameRules.palaceMaxDelay = 60 * 36;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addPlanets() {
        // This layout is much shorter than the other two but uses the same separators. It is
        // passed unchanged to restoreBase, so edits must keep its format intact.
        String s = "2 2 48.7 51.7 999999 0,2 3 52.5 46.4 999999 1,"
                + "31 4 97.0 99.1 ,31 5 97.9 97.3 ,31 6 95.9 97.7 ,32 7 93.6 97.7 ,"
                + "33 8 95.4 94.6 ,34 9 98.9 94.8 ,31 10 93.8 96.2 ,"
                + "0 0 48.9 49.3 ,0 1 52.4 48.8 ,"
                + "#0 1 0,#0>1 1 1 1 1 ,1>0 0 7 ,"
                + "##l 0 1-,l 1 5-1-,"
                + "p 13 5-5-5-5-5-5-1-1-,p 27 1-1-1-1-1-4-4-4-,p 20 1-1-1-1-0-0-0-0-,"
                + "p 21 5-5-5-5-5-5-5-5-5-,"
                + "p 17 1-1-1-0-0-,p 30 13-13-13-13-13-9-9-,p 7 0-0-0-0-0-1-,p 3 1-1-1-1-1-,"
                + "p 10 0-1-1-1-,p 5 0-1-1-1-,p 0 1-1-0-0-,p 6 3-1-1-1-1-1-1-,p 11 9-9-9-3-3-3-,"
                + "p 35 15-15-15-1-1-13-,p 8 0-0-1-1-1-1-1-,p 9 4-1-1-1-1-1-,p 1 1-1-1-1-0-0-,"
                + "p 36 1-1-1-1-1-4-3-,p 29 1-1-1-1-1-5-5-9-,p 19 1-1-1-1-1-1-0-,"
                + "p 24 9-9-1-1-1-5-5-5-,p 16 5-5-5-1-1-1-1-,p 28 1-1-1-1-5-5-,p 25 9-1-1-1-1-1-1-,"
                + "#3 4,4 3 5,0 6,8 7 13 10,"
                + "#";
        restoreBase(s);
    }


    @Override
    public void addUnits() {
        // A single unit is spawned here, compared with 163 and 20 in the other two levels.
        spawnUnits(1);
    }


    @Override
    public void addGoals() {
        // Three slots are opened, and indices 0 to 2 are filled before endGoals.
        beginGoals(3);
        goals[0] = new GoalBuildPlanets(16);
        goals[1] = new GoalBuildUnits(50);
        goals[2] = new GoalMakeFriends();
        endGoals();
    }
}
