/*
 * Builds campaign level 52 with enemies off. Fifteen units start in a cluster along the top edge,
 * near a planet whose resource is set explicitly. Three planets of one type sit near the opposite
 * edge, and obstacles lie between. The goals ask for three monuments discovered and sixty units
 * built.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;

public class Level52 extends Level {

    @Override
    public int getCampaignIndex() {
        return 52;
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalDiscoverMonuments(3);
        goals[1] = new GoalBuildUnits(60);

        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        // The cast assumes spawnPlanet returns a DepositPlanet for first argument 2. Any other
        // type throws ClassCastException here, before setResource(150) runs.
        DepositPlanet planet0 = (DepositPlanet) spawnPlanet(2, 40, 4);
        planet0.setResource(150);

        spawnObstacle(23, 82, 38);
        spawnObstacle(77, 72, 38);
        spawnObstacle(33, 45, 38);

        spawnObstacle(83, 43, 27);
        spawnObstacle(20, 75, 27);
        spawnObstacle(72, 65, 27);
        spawnObstacle(80, 65, 27);
        spawnObstacle(85, 77, 27);
        spawnObstacle(23, 49, 27);
        spawnObstacle(77, 39, 27);
        spawnObstacle(42, 50, 27);
        spawnObstacle(11, 18, 27);
        spawnObstacle(85, 11, 27);
        spawnObstacle(10, 69, 27);

        spawnObstacle(12, 27, 20);
        spawnObstacle(90, 14, 20);
        spawnObstacle(17, 24, 20);
        spawnObstacle(9, 13, 20);

        spawnObstacle(39, 38, 20);
        spawnObstacle(42, 34, 20);
        spawnObstacle(49, 30, 25);
        spawnObstacle(48, 70, 25);
        spawnObstacle(55, 26, 18);

        // The starting cluster spans y 4 to 9, beside the resource planet at (40, 4).
        spawnPlanet(0,41,9);
        spawnPlanet(0,35,7);
        spawnPlanet(0,46,8);
        spawnPlanet(0,35,4);
        spawnPlanet(0,46,4);
        spawnPlanet(3,43,4);
        spawnPlanet(3,38,4);
        spawnPlanet(8,41,7);

        // These three planets sit at y 85 to 89, across the map from the start.
        spawnPlanet(12, 44, 86);
        spawnPlanet(12, 50, 89);
        spawnPlanet(12, 57, 85);
    }


    @Override
    public void begin() {

    }
}
