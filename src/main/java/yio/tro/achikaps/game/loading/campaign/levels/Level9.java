/*
 * Sets up campaign level 9 on the smallest map size (0) with enemies off; its only goal is a
 * mineral sacrifice built from the values 5 and 10. addPlanets places three platforms at (22, 18)
 * followed by a chain of planets, two messages are queued to show at once, and 15 units are
 * spawned.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class Level9 extends Level{

    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSacrificeMinerals(5, 10);
        endGoals();
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void addPlanets() {
        setSpawnPoint(22, 18);
        // The angle used here is the 0.7 set in begin, so it only takes effect if begin runs
        // before addPlanets.
        spawnThreePlatforms(spawnPoint,angle);
        spawnPlanet(0, 39, 28);
        spawnPlanet(0, 49, 37);
        spawnPlanet(0, 55, 47);
        spawnPlanet(0, 56, 58);
        spawnPlanet(0, 61, 69);
        spawnPlanet(0, 71, 78);
        spawnPlanet(13, 75, 80);
        spawnPlanet(2, 35, 13);
        spawnPlanet(3, 29, 14);
        spawnPlanet(1, 16, 23);
        spawnPlanet(5, 22, 10);
        spawnPlanet(6, 10, 20);
        spawnPlanet(9, 15, 15);
        spawnPlanet(8, 24, 24);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_9_hello", immediately());
        addShowMessageScript("lvl_9_more", immediately());
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public int getCampaignIndex() {
        return 9;
    }


    @Override
    public void begin() {
        angle = 0.7;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // The palace timings are written in terms of 3600: 3600 * 2 = 7200, 3600 / 6 = 600 and
        // 3600 * 5 / 3 = 6000, using int arithmetic that divides exactly in both cases.
        GameRules.palaceMaxDelay = 3600 * 2;
        GameRules.palaceMinDelay = 3600 / 6;
        GameRules.palaceDelta = 3600 * 5 / 3;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }

}
