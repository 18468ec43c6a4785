/*
 * Sets up campaign level 82, whose only goal is surviving two waves. The layout comes from one
 * serialized string passed to restoreBase, 30 units are spawned and no minerals are added.
 * setupGameRules turns enemies on at difficulty 2, with the first wave numbered 20 and wave delays
 * set between 3657 and 8114.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level82 extends Level{

    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSurviveWaves(2);
        endGoals();
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void addPlanets() {
        // The two literals are joined with + into a single string before restoreBase parses it, so
        // the break right after ",17" does not act as a separator.
        restoreBase("2 20 46.8 47.7 999999 0,0 0 49.4 50.4 ,0 1 48.3 55.4 ,0 2 55.1 45.8 ,0 3 40.6 49.1 ,0 4 46.6 43.3 ,0 5 40.3 44.1 ,0 6 41.7 56.6 ,0 7 37.2 52.4 ,11 8 47.3 44.9 ,11 9 42.3 55.1 ,10 10 39.7 58.6 ,10 11 33.8 52.4 ,10 12 50.9 56.9 ,10 13 58.8 45.6 ,10 14 48.3 41.0 ,10 15 38.3 42.1 ,8 16 37.0 49.5 ,8 17 37.8 47.5 ,8 18 52.0 52.2 ,8 19 53.2 50.1 ,#17 5 0,1 18 0,0 19 1,0 18 1,3 17 0,3 16 1,5 15 0,4 14 0,2 13 0,1 12 1,7 11 0,6 10 0,6 9 0,4 8 1,7 6 1,3 7 1,1 6 1,5 3 1,4 5 1,2 4 1,0 3 1,0 2 1,0 1 1,#16>3 3 3 3 3 4 4 4 5 5 5 5 5 5 5 5 5 ,17" +
                ">4 4 3 3 3 0 0 0 0 0 0 1 1 1 1 ,18>4 4 4 3 3 3 1 1 1 1 1 1 1 1 ,19>4 4 4 3 3 0 0 0 0 0 0 0 0 0 1 1 1 ,##");
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addUnits() {
        spawnUnits(30);
    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 82;
    }


    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        GameRules.enemiesEnabled = true;
        GameRules.difficulty = 2;
        GameRules.bonesDisabled = false;
        GameRules.firstWaveNumber = 20;
        // The wave delays are not round multiples of the 3600 wave delta: the max minus the min is
        // 8114 - 3657 = 4457.
        GameRules.waveDelta = 3600;
        GameRules.minWaveDelay = 3657;
        GameRules.maxWaveDelay = 8114;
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
