/*
 * Builds campaign level 51 with enemies off. Twenty units start near the centre inside a ring of
 * five planets that share one type. Many obstacles of several sizes cover the edges of the map.
 * The goals are to build units and capture deposits. Palace timing and the home production recipe
 * are also changed in the rule hook.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;

public class Level51 extends Level {

    @Override
    public int getCampaignIndex() {
        return 51;
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // The first palace count is 120 * 60 = 7200. Palace delays run from 15 * 60 = 900 to 30 *
        // 60 = 1800, with a delta of 3 * 60 = 180.
        GameRules.palaceFirstCount = 120 * 60;
        GameRules.palaceMinDelay = 15 * 60;
        GameRules.palaceMaxDelay = 30 * 60;
        GameRules.palaceDelta = 3 * 60;
        // Replaces the home recipe with the two-entry array {1, 0}; setRecipeWithArray decides how
        // each entry is used.
        setRecipeWithArray(ProductionRecipeType.home, new int[]{1, 0});
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        // The player must reach 50 units, starting from the 20 spawned in addUnits.
        goals[0] = new GoalBuildUnits(50);
        goals[1] = new GoalCaptureDeposits(5);

        endGoals();
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_51_hello", immediately());
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void addPlanets() {
        // The five planets share one first argument and form an arc from (41, 50) to (71, 51)
        // around the starting cluster placed below.
        spawnPlanet(2, 41, 50);
        spawnPlanet(2, 41, 39);
        spawnPlanet(2, 54, 35);
        spawnPlanet(2, 65, 42);
        spawnPlanet(2, 71, 51);

        // Obstacles are grouped by their third argument: sixteen with 20 and eleven with 11,
        // mostly at small y. Then comes a mixed group of 33, 30, 22, 20 and 18, mostly at larger
        // y.
        spawnObstacle(32, 15, 20);
        spawnObstacle(39, 15, 20);
        spawnObstacle(37, 19, 20);
        spawnObstacle(45, 17, 20);
        spawnObstacle(48, 12, 20);
        spawnObstacle(54, 12, 20);
        spawnObstacle(61, 15, 20);
        spawnObstacle(69, 16, 20);
        spawnObstacle(79, 22, 20);
        spawnObstacle(81, 12, 20);
        spawnObstacle(75,  8, 20);
        spawnObstacle(43,  7, 20);

        spawnObstacle(25, 22, 20);
        spawnObstacle(14, 13, 20);
        spawnObstacle(18, 24, 20);
        spawnObstacle(32,26, 20);

        spawnObstacle(53, 20, 11);
        spawnObstacle(45, 24, 11);
        spawnObstacle(62,  8, 11);
        spawnObstacle(53,  3, 11);
        spawnObstacle(23,  9, 11);
        spawnObstacle(29, 4, 11);
        spawnObstacle(22, 15, 11);
        spawnObstacle(7, 19, 11);
        spawnObstacle(12, 5, 11);
        spawnObstacle(3, 31, 11);
        spawnObstacle(90, 5, 11);

        spawnObstacle(27, 85, 33);
        spawnObstacle(39, 82, 33);
        spawnObstacle(41, 88, 33);
        spawnObstacle(51, 85, 33);
        spawnObstacle(61, 81, 20);
        spawnObstacle(72, 79, 30);
        spawnObstacle(80, 72, 30);
        spawnObstacle(82, 80, 30);
        spawnObstacle(91, 74, 30);
        spawnObstacle(33, 91, 30);
        spawnObstacle(42, 94, 22);
        spawnObstacle(87, 69, 22);
        spawnObstacle(62, 92, 22);
        spawnObstacle(64, 71, 22);
        spawnObstacle(41, 67, 22);
        spawnObstacle(23, 47, 22);
        spawnObstacle(88, 52, 22);
        spawnObstacle(89, 32, 22);
        spawnObstacle(17, 72, 18);
        spawnObstacle(12, 49, 18);

        // The starting cluster is centred near (50, 50), inside the arc of planets placed first.
        spawnPlanet(0, 50, 53);
        spawnPlanet(0, 46, 49);
        spawnPlanet(0, 53, 50);
        spawnPlanet(13, 50, 55);
        spawnPlanet(3, 43, 50);
        spawnPlanet(0, 59, 51);

        spawnPlanet(0, 48, 45);
        spawnPlanet(1, 51, 49);
        spawnPlanet(8, 44, 48);
        spawnPlanet(0, 53, 45);
        spawnPlanet(0, 56, 47);
        spawnPlanet(7, 50, 47);
        spawnPlanet(7, 53, 48);
        spawnPlanet(7, 55, 49);
        spawnPlanet(7, 54, 52);
        spawnPlanet(7, 45, 51);
        spawnPlanet(7, 57, 53);
    }


    @Override
    public void begin() {

    }
}
