/*
 * Sets up campaign level 149, which has no enemies. Seventeen type-2 planets are scattered around
 * the map and held in by three rings of obstacles. A tight cluster of four type-0 planets sits at
 * the centre. The goals are capturing deposits and building units. addPlanets places everything.
 * end() then recasts every link to type 1. setupGameRules turns enemies off and overrides the home
 * and lab recipes.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;

public class Level149 extends Level{



    @Override
    public void addGoals() {
        // The count passed to beginGoals has to cover every index filled below; adding a third
        // goal means raising it to 3.
        beginGoals(2);

        goals[0] = new GoalCaptureDeposits(16);
        goals[1] = new GoalBuildUnits(100);

        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 50, 53);
        spawnPlanet(2, 35, 49);
        spawnPlanet(2, 45, 35);
        spawnPlanet(2, 70, 56);
        spawnPlanet(2, 68, 36);
        spawnPlanet(2, 26, 39);
        spawnPlanet(2, 58, 27);
        spawnPlanet(2, 31, 27);
        spawnPlanet(2, 34, 62);
        spawnPlanet(2, 56, 67);
        spawnPlanet(2, 17, 54);
        spawnPlanet(2, 77, 67);
        spawnPlanet(2, 82, 46);
        spawnPlanet(2, 82, 28);
        spawnPlanet(2, 24, 73);
        spawnPlanet(2, 45, 75);
        spawnPlanet(2, 10, 31);

        // Obstacles come in size groups of 25, 12 and 22, set along the top and bottom edges, with
        // each call taking x, y and then size.
        spawnObstacle(77, 13, 25);
        spawnObstacle(54, 9, 25);
        spawnObstacle(16, 16, 25);

        spawnObstacle(11, 86, 25);
        spawnObstacle(18, 85, 25);
        spawnObstacle(18, 92, 25);

        spawnObstacle(42, 89, 25);
        spawnObstacle(84, 84, 25);

        spawnObstacle(28, 10, 12);
        spawnObstacle(51, 14, 12);
        spawnObstacle(87, 9, 12);
        spawnObstacle(29, 17, 12);
        spawnObstacle(32, 10, 12);

        spawnObstacle(55, 85, 12);
        spawnObstacle(74, 89, 12);
        spawnObstacle(64, 91, 12);
        spawnObstacle(92, 79, 12);

        spawnObstacle(15, 7, 22);
        spawnObstacle(61, 87, 22);
        spawnObstacle(6, 90, 22);
        spawnObstacle(23, 7, 22);
        spawnObstacle(73, 9, 22);

        // These four type-0 planets are spawned after all the type-2 planets and obstacles, so
        // they are the most recent spawns when linkLastTwoPlatforms runs.
        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 45, 47);
        spawnPlanet(0, 53, 47);
        spawnPlanet(0, 49, 44);

        linkLastTwoPlatforms();
    }


    @Override
    public void addScripts() {
    }


    @Override
    public int getCampaignIndex() {
        return 149;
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
    public void begin() {

    }


    @Override
    public void end() {
        super.end();
        // This runs after super.end(), so it retypes every link present in planetsManager.links at
        // that moment, including any made during addPlanets.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        // The home recipe gets the two-element array {1, 0} and the lab gets the single-element
        // array {0}.
        setRecipeWithArray(ProductionRecipeType.home, new int[]{1, 0});
        setRecipeWithArray(ProductionRecipeType.lab, new int[]{0});
    }
}
