/*
 * Sets up campaign level 18. The goals are surviving five waves and discovering one monument. A
 * small base of planets sits near the top of the map, behind many obstacles of varied sizes. A
 * single type-12 planet sits far away at (75, 82). After everything is spawned, each DepositPlanet
 * in otherPlanets has its resource set to 95. Minerals come from the starting pack plus a call to
 * spawnMinerals(5, 6). begin, addScripts and setupGameRules are empty.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level18 extends Level {
    @Override
    public void addGoals() {
        beginGoals(2);

        goals[0] = new GoalSurviveWaves(5);
        goals[1] = new GoalDiscoverMonuments(1);

        endGoals();
    }


    @Override
    public void addMinerals() {
        // Two calls add minerals: the starting pack first, then an extra spawnMinerals(5, 6).
        spawnStartingMineralPack();
        spawnMinerals(5, 6);
    }


    @Override
    public void addPlanets() {
        // Each spawnObstacle call takes x, y and then size. The largest, size 24, sits at (20,
        // 83), and many small ones line the left edge between y 19 and 43.
        spawnObstacle(89, 94, 10);
        spawnObstacle(89, 85, 4);
        spawnObstacle(75, 92, 4);
        spawnObstacle(65, 90, 4);
        spawnObstacle(53, 87, 9);
        spawnObstacle(38, 88, 9);
        spawnObstacle(15, 70, 9);
        spawnObstacle(27, 50, 9);

        spawnObstacle(87, 6, 15);
        spawnObstacle(34, 68, 15);

        spawnObstacle(14, 60, 19);

        spawnObstacle(20, 83, 24);

        spawnObstacle(83, 78, 13);
        spawnObstacle(87, 67, 13);

        spawnObstacle(62, 57, 5);
        spawnObstacle(51, 71, 6);
        spawnObstacle(66, 79, 6);
        spawnObstacle(78, 70, 6);
        spawnObstacle(47, 55, 6);

        spawnObstacle(71, 70, 8);
        spawnObstacle(79, 59, 8);
        spawnObstacle(59, 60, 8);
        spawnObstacle(43, 47, 8);

        spawnObstacle(7, 19, 4);
        spawnObstacle(4, 43, 4);
        spawnObstacle(9, 37, 4);
        spawnObstacle(5, 28, 4);
        spawnObstacle(10, 32, 4);
        spawnObstacle(13, 28, 4);
        spawnObstacle(12, 37, 4);
        spawnObstacle(16, 35, 6);
        spawnObstacle(18, 32, 6);
        spawnObstacle(23, 37, 6);
        spawnObstacle(29, 33, 9);
        spawnObstacle(34, 36, 9);
        spawnObstacle(42, 35, 14);
        spawnObstacle(75, 46, 14);
        spawnObstacle(76, 34, 15);
        spawnObstacle(69, 24, 15);
        spawnObstacle(53, 35, 18);

        // The base is placed after all obstacles: two type-2 planets near y 9, then type-0 planets
        // spreading down to about y 25.
        spawnPlanet(2, 47, 9);
        spawnPlanet(2, 35, 9);

        spawnPlanet(0, 36, 13);
        spawnPlanet(0, 44, 12);
        spawnPlanet(0, 43, 18);
        spawnPlanet(0, 50, 21);
        spawnPlanet(0, 44, 25);
        spawnPlanet(0, 36, 22);

        spawnPlanet(10, 46, 21);
        spawnPlanet(10, 37, 15);

        // This type-12 planet is the only one placed far from the base.
        spawnPlanet(12, 75, 82);

        spawnPlanet(3, 35, 11);
        spawnPlanet(3, 46, 11);

        spawnPlanet(1, 47, 13);

        spawnPlanet(5, 41, 20);

        spawnPlanet(6, 39, 18);

        spawnPlanet(8, 46, 17);

        // This runs after every spawn in addPlanets, so it only reaches deposit planets already in
        // otherPlanets. Deposits in playerPlanets, or ones created later, keep their own resource
        // value.
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) planet;
                // The instanceof check guards the cast, so any non-deposit planet in otherPlanets
                // is simply passed over.
                depositPlanet.setResource(95);
            }
        }
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addUnits() {
        spawnUnits(25);
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public int getCampaignIndex() {
        return 18;
    }


    @Override
    public void begin() {

    }


    @Override
    public void setupGameRules() {

    }
}
