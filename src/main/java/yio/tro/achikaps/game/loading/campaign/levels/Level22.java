/*
 * Sets up campaign level 22, where the goal is to survive one wave with ammunition enabled. The
 * compact base has two type-0, four type-10 and one type-20 planet, plus ten units and no
 * minerals. Both intro messages are shown immediately.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level22 extends Level {

    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSurviveWaves(1);
        endGoals();
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void addPlanets() {
        spawnPlanet(0, 49, 49);
        spawnPlanet(0, 51, 52);

        spawnPlanet(10, 50, 54);
        spawnPlanet(10, 54, 53);
        spawnPlanet(10, 46, 48);
        spawnPlanet(10, 50, 47);

        spawnPlanet(20, 54, 50);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_22_hello", immediately());
        addShowMessageScript("lvl_22_ammunition", immediately());
    }


    @Override
    public void addUnits() {
        spawnUnits(10);
    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 22;
    }


    @Override
    public void setupGameRules() {
        GameRules.ammunitionEnabled = true;
        // The first wave number is set to 4; min and max wave delay are both 3000, so the delay
        // range has no spread.
        GameRules.firstWaveNumber = 4;
        GameRules.maxWaveDelay = 3000;
        GameRules.minWaveDelay = 3000;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
