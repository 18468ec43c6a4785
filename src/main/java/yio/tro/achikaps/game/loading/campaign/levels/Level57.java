/*
 * Builds campaign level 57 with enemies off. Twenty units start in the upper-left corner among
 * nine planets that share one type, and obstacles fill the rest of the map. The goals are one
 * monument, a mineral sacrifice and eight deposit captures. end() then rewrites the type of every
 * link the planets manager holds.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class Level57 extends Level {

    @Override
    public int getCampaignIndex() {
        return 57;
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
        // Replaces the lab recipe with three entries of 1.
        setRecipeWithArray(ProductionRecipeType.lab, new int[]{1, 1, 1});
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        goals[0] = new GoalDiscoverMonuments(1);
        goals[1] = new GoalSacrificeMinerals(5, 15);
        goals[2] = new GoalCaptureDeposits(8);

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
        spawnObstacle(47, 44, 38);
        spawnObstacle(75, 27, 38);
        spawnObstacle(50, 73, 38);

        spawnObstacle(32, 41, 22);
        spawnObstacle(19, 45, 22);
        spawnObstacle(8, 37, 22);
        spawnObstacle(81, 36, 22);
        spawnObstacle(29, 56, 22);
        spawnObstacle(31, 67, 22);

        spawnObstacle(21, 52, 31);
        spawnObstacle(19, 85, 31);

        spawnObstacle(77, 66, 16);
        spawnObstacle(88, 50, 16);
        spawnObstacle(12, 63, 16);
        spawnObstacle(71, 9, 16);
        // 07 has a leading zero, so Java reads it as an octal literal. It still equals 7, but 08
        // or 09 written this way would not compile.
        spawnObstacle(86, 07, 16);

        // Nine planets share first argument 2 and are spread across the upper-left corner, near
        // the starting platforms.
        spawnPlanet(2,14,12);
        spawnPlanet(2,9,21);
        spawnPlanet(2,38,6);
        spawnPlanet(2,16,28);
        spawnPlanet(2,30,30);
        spawnPlanet(2,21,37);
        spawnPlanet(2,45,34);
        spawnPlanet(2,26,36);
        spawnPlanet(2,40,36);

        spawnPlanet(0,20,12);
        spawnPlanet(0,26,10);
        spawnPlanet(0,21,17);
        spawnPlanet(0,30,15);
        spawnPlanet(0,27,20);
        linkLastTwoPlatforms();

        spawnPlanet(13,27,8);
        spawnPlanet(12, 45, 59);
    }


    @Override
    public void end() {
        super.end();

        // This runs after super.end(), so it covers the links created during setup, including the
        // one from linkLastTwoPlatforms. Links created later are not touched.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
    }


    @Override
    public void begin() {

    }
}
