/*
 * Sets up campaign level 12, where fifteen units must survive one wave and reach a total of 45. It
 * fixes the wave delay and overrides the home production recipe. It then places 24 planets in a
 * tight cluster with x from 40 to 57 and y from 43 to 60, using no encoded string.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level12 extends Level{


    @Override
    public void begin() {

    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addGoals() {
        beginGoals(2);

        // The goals are survive one wave and build units up to 45, with no scripts attached to
        // them.
        goals[0] = new GoalSurviveWaves(1);
        goals[1] = new GoalBuildUnits(45);

        endGoals();
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void setupGameRules() {
        GameRules.firstWaveNumber = 40;
        // Both delays equal 30 × 60 × 4 = 7200, so the delay has no random range. The first wave
        // number, 40, is higher than level 11's 15.
        GameRules.maxWaveDelay = 30 * 60 * 4;  // 4min
        GameRules.minWaveDelay = 30 * 60 * 4;  // 4min

        // The recipe for the home type is replaced with the two-element array given here.
        setRecipeWithArray(ProductionRecipeType.home, new int[]{0, 0});
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void addPlanets() {
        // By type the planets split into six of type 0, four of type 10, two of type 1, two of
        // type 8 and ten of type 7.
        spawnPlanet(0, 49, 50);
        spawnPlanet(0, 55, 46);
        spawnPlanet(0, 45, 45);
        spawnPlanet(0, 49, 55);
        spawnPlanet(0, 53, 59);
        spawnPlanet(0, 42, 58);
        spawnPlanet(10, 40, 59);
        spawnPlanet(10, 57, 45);
        spawnPlanet(10, 55, 60);
        spawnPlanet(10, 43, 43);
        spawnPlanet(1, 51, 54);
        spawnPlanet(1, 46, 50);
        spawnPlanet(8, 52, 51);
        spawnPlanet(8, 46, 54);
        spawnPlanet(7, 50, 47);
        spawnPlanet(7, 48, 57);
        spawnPlanet(7, 41, 56);
        spawnPlanet(7, 44, 59);
        spawnPlanet(7, 50, 59);
        spawnPlanet(7, 55, 57);
        spawnPlanet(7, 57, 48);
        spawnPlanet(7, 52, 45);
        spawnPlanet(7, 48, 45);
        spawnPlanet(7, 43, 47);
    }


    @Override
    public int getCampaignIndex() {
        return 12;
    }
}
