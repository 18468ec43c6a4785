/*
 * Builds campaign level 55, a wave-survival level. Twenty-five units start among platforms and
 * planets grouped around (50, 47), with obstacles spread across the map. The goals ask for seven
 * waves survived and forty units built.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level55 extends Level {

    @Override
    public int getCampaignIndex() {
        return 55;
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
    public void setupGameRules() {
        // GameRules fields are static. Setting enemiesEnabled here keeps this level from
        // inheriting the false value that other levels assign.
        GameRules.enemiesEnabled = true;
    }


    @Override
    public void addGoals() {
        beginGoals(2);
        goals[0] = new GoalSurviveWaves(7);
        goals[1] = new GoalBuildUnits(40);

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
        spawnObstacle(50, 47, 14);
        spawnPlanet(2, 55, 45);
        spawnPlanet(2, 50, 44);

        spawnObstacle(22, 18, 23);
        spawnObstacle(79, 13, 23);
        spawnObstacle(56, 28, 23);
        spawnObstacle(17, 50, 23);
        spawnObstacle(82, 51, 23);
        spawnObstacle(34, 70, 23);
        spawnObstacle(65, 80, 23);
        spawnObstacle(24, 91, 23);
        spawnObstacle(39, 5, 23);

        spawnPlanet(0, 49, 52);
        spawnPlanet(0, 56, 50);
        spawnPlanet(0, 59, 45);
        spawnPlanet(0, 54, 42);
        spawnPlanet(0, 47, 42);
        spawnPlanet(0, 42, 46);
        spawnPlanet(0, 44, 51);
        // This call follows the run of seven spawnPlanet(0, ...) calls, so reordering or inserting
        // spawn calls above it can change what it links.
        linkLastTwoPlatforms();

        spawnPlanet(10, 39, 45);
        spawnPlanet(10, 55, 40);
        spawnPlanet(10, 58, 52);

        spawnPlanet(3, 53, 44);

        spawnPlanet(0, 45, 40);
        spawnPlanet(0, 63, 45);
    }


    @Override
    public void begin() {

    }
}
