/*
 * Builds campaign level 5: twelve starting units, a starting mineral pack, wave timing in
 * GameRules, and a fixed planet layout around three platforms. The hooks fill shared Level state
 * (goals, mapSize, angle) that other hooks read, so addScripts depends on addGoals having filled
 * goals.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level5 extends Level {

    @Override
    public int getCampaignIndex() {
        return 5;
    }


    @Override
    public void addUnits() {
        spawnUnits(12);
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void setupGameRules() {
        // Each delay is written as a product: 90 * 60 = 5400 for the maximum, 60 * 60 = 3600 for
        // the minimum, and a wave delta of 5 * 60 = 300.
        GameRules.maxWaveDelay = 90 * 60;
        GameRules.minWaveDelay = 60 * 60;
        GameRules.waveDelta = 5 * 60;
    }


    @Override
    public void addGoals() {
        // The array is sized here directly and all five slots are filled before endGoals.
        goals = new AbstractGoal[5];
        goals[0] = new GoalBuildSpecificPlanet(1);
        goals[1] = new GoalBuildSpecificPlanet(3);
        goals[2] = new GoalBuildSpecificPlanet(5);
        goals[3] = new GoalBuildSpecificPlanet(6);
        goals[4] = new GoalSurviveWaves(5);

        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_5_hello", immediately());
        // The farewell message is tied to goals[4], surviving five waves, which is the last slot
        // of the array.
        addShowMessageScript("lvl_5_bye", onGoalCompleted(goals[4]));
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(centerPoint, angle);
        spawnPlanet(2, 58, 44);
        spawnPlanet(0, 44, 41);
        spawnPlanet(0, 41, 58);
        spawnPlanet(0, 64, 52);

        spawnPlanet(10, 42, 37);
        spawnPlanet(10, 37, 61);
        spawnPlanet(10, 70, 52);
    }


    @Override
    public void begin() {
        // addPlanets passes angle to spawnThreePlatforms, so 0.2 only shapes the layout if begin
        // has run before planets are placed.
        angle = 0.2;
    }
}
