/*
 * Sets up a size-2 map with electricity on but enemies and ammunition off, and overrides the
 * meatgrinder and lab production recipes. It gives 20 units and minerals, then places two deposit
 * planets with set resource amounts, two obstacles and a cluster of planets. Three goals finish
 * the level: two mineral sacrifices and discovering two monuments.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class Level47 extends Level {

    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.electricityEnabled = true;
        GameRules.ammunitionEnabled = false;

        GameRules.palaceFirstCount = 0;
        GameRules.palaceMaxDelay = 3600;
        GameRules.palaceMinDelay = 1440;
        GameRules.palaceDelta = 720;

        GameRules.difficulty = 2;

        // Each recipe is given as an int array built inline here: three entries for the
        // meatgrinder, two for the lab.
        setRecipeWithArray(
                ProductionRecipeType.meatgrinder,
                new int[]{1, 1, 3}
        );

        setRecipeWithArray(
                ProductionRecipeType.lab,
                new int[]{4, 4}
        );
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        spawnMinerals(5, 2);
    }


    @Override
    public void addPlanets() {
        Planet planet;
        // spawnPlanet returns the created Planet, and the cast to DepositPlanet assumes type 2
        // yields one; otherwise the cast throws ClassCastException. The first deposit gets 70, the
        // second 50.
        planet = spawnPlanet(2, 20, 34);
        ((DepositPlanet) planet).setResource(70);
        planet = spawnPlanet(2, 13, 37);
        ((DepositPlanet) planet).setResource(50);

        spawnObstacle(11, 20, 20);
        spawnObstacle(50, 80, 20);

        spawnPlanet(0, 27, 40);
        spawnPlanet(0, 23, 39);
        spawnPlanet(0, 27, 43);
        spawnPlanet(0, 32, 40);
        spawnPlanet(0, 20, 37);

        spawnPlanet(1, 32, 42);
        spawnPlanet(3, 20, 35);
        spawnPlanet(8, 34, 41);
        spawnPlanet(13, 29, 44);
        spawnPlanet(11, 27, 45);
        spawnPlanet(17, 27, 39);
        spawnPlanet(12, 33, 32);
        spawnPlanet(12, 16, 45);
        spawnPlanet(0, 22, 42);
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        // Both sacrifice goals use the same argument pairs as Level46, (5, 10) and (4, 15).
        goals[0] = new GoalSacrificeMinerals(5, 10);
        goals[1] = new GoalSacrificeMinerals(4, 15);
        goals[2] = new GoalDiscoverMonuments(2);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 47;
    }

}
