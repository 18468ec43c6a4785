/*
 * Configures campaign level 134 through the Level override hooks: one survive-waves goal, a base
 * rebuilt from a single string passed to restoreBase, 45 starting units, map size 1, and rules
 * with enemies and electricity on and ammunition off. The mineral, script and begin hooks are left
 * empty, so this level adds nothing through them.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level134 extends Level{
    @Override
    public void addGoals() {
        // beginGoals receives the number of goal slots filled below, so this count has to change
        // with any goal added before endGoals.
        beginGoals(1);
        goals[0] = new GoalSurviveWaves(3);
        endGoals();
    }

    @Override
    public void addMinerals() {

    }

    @Override
    public void addPlanets() {
        // The whole layout lives in this one literal and nothing else in addPlanets adds to it, so
        // any change to the map means editing this string.
        restoreBase("2 32 48.8 49.1 75 0,0 0 48.8 52.6 ,0 1 43.2 53.3 ,0 2 47.2 57.6 ,0 3 54.8 54.1 ,0 4 57.8 50.3 ,0 5 38.0 50.7 ,8 6 45.5 59.9 ,8 7 43.7 58.2 ,16 8 34.8 49.2 ,16 9 40.3 48.5 ,16 10 36.8 48.1 ,16 11 59.6 47.9 ,16 12 59.4 52.3 ,16 13 55.9 47.9 ,0 14 39.0 58.7 ,0 15 51.2 60.6 ,16 16 37.9 61.0 ,16 17 36.0 60.0 ,16 18 40.8 61.1 ,16 19 53.8 62.6 ,16 20 47.7 61.6 ,16 21 48.2 60.3 ,11 22 40.8 53.5 ,11 23 56.3 54.9 ,17 24 49.3 53.1 ,19 25 44.1 51.3 ,19 26 51.4 55.4 ,13 27 54.1 57.0 ,10 28 60.5 50.1 ,10 29 51.0 62.7 ,10 30 35.3 57.9 ,10 31 41.2 50.2 ,#5 31 0,14 30 0,15 29 0,4 28 0,0 1 1,1 2 1,2 0 1,0 3 1,3 4 1,1 5 1,2 6 1,2 7 1,5 8 0,5 9 0,5 10 0,4 11 0,4 12 0,4 13 0,1 14 1,2 15 1,14 16 0,14 17 1,14 18 0,15 19 1,15 20 0,15 21 1,14 7 0,1 22 0,3 23 0,0 24 0,1 25 0,3 26 0,3 27 1,15 27 0,#0>1 1 1 1 1 ,6>1 1 1 1 1 0 0 0 ,7>5 5 5 5 5 5 5 5 5 5 5 5 5 5 ,##");
    }

    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = true;
        GameRules.enemiesEnabled = true;
        GameRules.difficulty = 2;
        GameRules.bonesDisabled = false;
        GameRules.ammunitionEnabled = false;

        // GameRules fields are static, so every value written here replaces whatever an earlier
        // assignment left in place.
        GameRules.firstWaveNumber = 45;
        GameRules.waveDelta = 3429;
        // The delay bounds keep the minimum below the maximum, 3657 against 8543, and the palace
        // pair below follows the same pattern, 1810 against 5943.
        GameRules.minWaveDelay = 3657;
        GameRules.maxWaveDelay = 8543;

        GameRules.palaceFirstCount = 16;
        GameRules.palaceDelta = 3438;
        GameRules.palaceMinDelay = 1810;
        GameRules.palaceMaxDelay = 5943;
    }

    @Override
    public void addScripts() {

    }

    @Override
    public void addUnits() {
        spawnUnits(45);
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }

    @Override
    public void begin() {

    }

    @Override
    public int getCampaignIndex() {
        return 134;
    }
}
