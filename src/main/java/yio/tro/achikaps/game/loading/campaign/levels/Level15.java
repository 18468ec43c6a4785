/*
 * Sets up campaign level 15, which has no enemies and one goal, GoalBurnMineral(50, 1). Obstacles,
 * a cluster of type-0 planets around the centre and three type-8 planets are spawned. addMinerals
 * then stocks the player's type-0 planets, and two messages are queued to show immediately.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBurnMineral;

public class Level15 extends Level{

    @Override
    public void addGoals() {
        beginGoals(1);

        goals[0] = new GoalBurnMineral(50, 1);

        endGoals();
    }


    @Override
    public void addMinerals() {
        // Only planets in playerPlanets with type 0 get minerals. Every other type is skipped by
        // the continue.
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getType() != 0) continue;
            // random.nextInt(4) yields 0 to 3, so the last argument ranges from 6 to 9 per planet;
            // for example, a roll of 2 gives 8.
            spawnMinerals(planet, 1, random.nextInt(4) + 6);
        }
    }


    @Override
    public void addPlanets() {
        spawnObstacle(77, 73, 37);
        spawnObstacle(22, 77, 37);
        spawnObstacle(85, 32, 37);
        spawnObstacle(62, 11, 37);
        spawnObstacle(47, 14, 37);
        spawnObstacle(45, 21, 37);
        spawnObstacle(33, 21, 37);

        spawnPlanet(0, 48, 52);
        spawnPlanet(0, 53, 49);
        spawnPlanet(0, 51, 55);
        spawnPlanet(0, 49, 46);
        spawnPlanet(0, 45, 48);
        spawnPlanet(0, 43, 53);
        spawnPlanet(0, 57, 51);
        spawnPlanet(0, 56, 46);
        spawnPlanet(0, 48, 43);

        spawnPlanet(8, 50, 57);
        spawnPlanet(8, 53, 57);
        spawnPlanet(8, 54, 54);
    }


    @Override
    public void addScripts() {
        // Both messages use immediately(), and they are registered in this order, hello first.
        addShowMessageScript("lvl_15_hello", immediately());
        addShowMessageScript("lvl_15_more", immediately());
    }


    @Override
    public int getCampaignIndex() {
        return 15;
    }


    @Override
    public void addUnits() {
        spawnUnits(21);
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void begin() {}


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }
}
