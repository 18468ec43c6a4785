/*
 * Sets up campaign level 30 with enemies off and no scripts. addPlanets spawns five type-2
 * planets, then 37 obstacles grouped by their third argument, then eleven planets near the middle.
 * The two goals, GoalCaptureDeposits(5) and GoalBuildUnits(50), are not linked with addChild. A
 * starting mineral pack and fifteen units begin the level.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;

public class Level30 extends Level{

    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalCaptureDeposits(5);
        goals[1] = new GoalBuildUnits(50);
        endGoals();
    }

    @Override
    public int getCampaignIndex() {
        return 30;
    }


    @Override
    public void begin() {

    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 69, 30);
        spawnPlanet(2, 35, 58);
        spawnPlanet(2, 63, 60);
        spawnPlanet(2, 42, 46);
        spawnPlanet(2, 44, 61);

        // Each following group of obstacle calls shares one third argument, in the order 7, 17,
        // 25, 34, 13, 8, 3 and then 10.
        spawnObstacle(80, 87, 7);
        spawnObstacle(70, 80, 7);
        spawnObstacle(81, 29, 7);
        spawnObstacle(84, 20, 7);
        spawnObstacle(77, 18, 7);
        spawnObstacle(12, 29, 7);
        spawnObstacle(7, 26, 7);
        spawnObstacle(5, 82, 7);
        spawnObstacle(21, 3, 7);

        spawnObstacle(86, 90, 17);
        spawnObstacle(60, 90, 17);
        spawnObstacle(15, 20, 17);
        spawnObstacle(29, 4, 17);
        spawnObstacle(62, 7, 17);

        spawnObstacle(11, 73, 25);
        spawnObstacle(49, 12, 25);

        spawnObstacle(13, 90, 34);
        spawnObstacle(82, 7, 34);
        spawnObstacle(61, 17, 34);
        spawnObstacle(14, 9, 34);

        spawnObstacle(68, 84, 13);
        spawnObstacle(33, 81, 13);
        spawnObstacle(72, 34, 13);
        spawnObstacle(70, 59, 13);
        spawnObstacle(30, 40, 13);
        spawnObstacle(31, 53, 13);
        spawnObstacle(50, 40, 13);

        spawnObstacle(56, 56, 8);
        spawnObstacle(57, 60, 8);
        spawnObstacle(38, 61, 8);
        spawnObstacle(47, 46, 8);

        // This group, with third argument 3, lies between x 41 and 54 and y 48 and 57. That area
        // is inside the region of the planets spawned next.
        spawnObstacle(51, 48, 3);
        spawnObstacle(41, 57, 3);
        spawnObstacle(54, 56, 3);
        spawnObstacle(53, 57, 3);

        spawnObstacle(45, 57, 10);
        spawnObstacle(50, 50, 10);

        // These eleven planets span x 42 to 61 and y 48 to 64, among the small obstacles above.
        spawnPlanet(0, 50, 55);
        spawnPlanet(0, 56, 51);
        spawnPlanet(0, 44, 51);
        spawnPlanet(0, 50, 61);
        spawnPlanet(0, 61, 48);

        spawnPlanet(3, 47, 61);

        spawnPlanet(0, 52, 64);

        spawnPlanet(5, 45, 49);
        spawnPlanet(1, 42, 50);
        spawnPlanet(8, 43, 53);
        spawnPlanet(6, 50, 53);
    }


    @Override
    public void addUnits() {
        spawnUnits(15);
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    /**
     * Only enemiesEnabled is set; other static GameRules fields keep their current values.
     */
    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }
}
