/*
 * Sets up a size-2 map that sets no GameRules of its own, gives 25 units and the starting mineral
 * pack, and lays the map out by explicit coordinates. The layout is built in order: deposits,
 * obstacles, a long run of type-0 planets, then a cluster of other planet types near the centre.
 * Two goals are registered. When the level ends, the base end logic runs first and then twenty
 * enemies are spawned at once.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level45 extends Level {

    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    /**
     * Left empty, so this level changes no GameRules values; whatever rule values are in effect
     * are not set here.
     */
    @Override
    public void setupGameRules() {

    }


    @Override
    public void addUnits() {
        spawnUnits(25);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 53, 51);
        spawnPlanet(2, 46, 45);

        // Obstacles come in two groups by their third argument: eight with 25, then ten with 16.
        spawnObstacle(42, 34, 25);
        spawnObstacle(26, 59, 25);
        spawnObstacle(83, 34, 25);
        spawnObstacle(68, 19, 25);
        spawnObstacle(17, 24, 25);
        spawnObstacle(57, 65, 25);
        spawnObstacle(73, 68, 25);
        spawnObstacle(24, 81, 25);

        spawnObstacle(38, 21, 16);
        spawnObstacle(31, 43, 16);
        spawnObstacle(42, 64, 16);
        spawnObstacle(42, 75, 16);
        spawnObstacle(52, 80, 16);
        spawnObstacle(73, 77, 16);
        spawnObstacle(65, 87, 16);
        spawnObstacle(89, 59, 16);
        spawnObstacle(48, 12, 16);
        spawnObstacle(11, 49, 16);

        // Type-0 planets start near the centre at (49, 50) and spread outward. The first argument
        // picks the planet type and the other two give a map position.
        spawnPlanet(0, 49, 50);
        spawnPlanet(0, 47, 48);
        spawnPlanet(0, 52, 48);
        spawnPlanet(0, 49, 46);
        // This is called after only four type-0 planets exist, so it acts on the most recent
        // spawns at that point. Moving it further down the list changes which pair it works on.
        linkLastTwoPlatforms();

        spawnPlanet(0, 50, 43);
        spawnPlanet(0, 43, 48);
        spawnPlanet(0, 49, 53);
        spawnPlanet(0, 57, 48);
        spawnPlanet(0, 38, 46);

        spawnPlanet(0, 33, 46);
        spawnPlanet(0, 38, 43);
        spawnPlanet(0, 30, 48);
        spawnPlanet(0, 34, 40);
        spawnPlanet(0, 26, 50);

        spawnPlanet(0, 26, 46);
        spawnPlanet(0, 24, 54);
        spawnPlanet(0, 21, 47);
        spawnPlanet(0, 16, 45);
        spawnPlanet(0, 20, 55);

        spawnPlanet(0, 36, 37);
        spawnPlanet(0, 29, 40);
        spawnPlanet(0, 25, 38);
        spawnPlanet(0, 22, 35);
        spawnPlanet(0, 17, 34);

        spawnPlanet(0, 14, 35);
        spawnPlanet(0, 19, 32);
        spawnPlanet(0, 34, 34);
        spawnPlanet(0, 36, 31);
        spawnPlanet(0, 39, 28);

        spawnPlanet(0, 39, 25);
        spawnPlanet(0, 35, 23);
        spawnPlanet(0, 42, 22);
        spawnPlanet(0, 30, 25);
        spawnPlanet(0, 32, 21);

        spawnPlanet(0, 33, 18);
        spawnPlanet(0, 51, 40);
        spawnPlanet(0, 52, 37);
        spawnPlanet(0, 56, 35);
        spawnPlanet(0, 50, 33);

        spawnPlanet(0, 51, 30);
        spawnPlanet(0, 55, 27);
        spawnPlanet(0, 56, 24);
        spawnPlanet(0, 56, 21);
        spawnPlanet(0, 61, 37);

        spawnPlanet(0, 59, 33);
        spawnPlanet(0, 66, 36);
        spawnPlanet(0, 71, 35);
        spawnPlanet(0, 75, 33);
        spawnPlanet(0, 78, 30);

        spawnPlanet(0, 82, 28);
        spawnPlanet(0, 77, 28);
        spawnPlanet(0, 73, 36);
        spawnPlanet(0, 64, 31);
        spawnPlanet(0, 65, 28);

        spawnPlanet(0, 67, 31);
        spawnPlanet(0, 62, 49);
        spawnPlanet(0, 66, 47);
        spawnPlanet(0, 63, 52);
        spawnPlanet(0, 67, 54);

        spawnPlanet(0, 71, 46);
        spawnPlanet(0, 72, 55);
        spawnPlanet(0, 70, 51);
        spawnPlanet(0, 75, 50);
        spawnPlanet(0, 76, 52);

        spawnPlanet(0, 77, 49);
        spawnPlanet(0, 75, 44);
        spawnPlanet(0, 81, 45);
        spawnPlanet(0, 84, 47);
        spawnPlanet(0, 85, 43);

        spawnPlanet(0, 88, 41);
        spawnPlanet(0, 77, 57);
        spawnPlanet(0, 82, 57);
        spawnPlanet(0, 86, 54);
        spawnPlanet(0, 71, 59);

        spawnPlanet(0, 73, 62);
        spawnPlanet(0, 77, 64);
        spawnPlanet(0, 82, 63);
        spawnPlanet(0, 48, 56);
        spawnPlanet(0, 51, 59);

        spawnPlanet(0, 42, 57);
        spawnPlanet(0, 38, 59);
        spawnPlanet(0, 36, 62);
        spawnPlanet(0, 50, 62);
        spawnPlanet(0, 57, 59);

        spawnPlanet(0, 61, 61);
        spawnPlanet(0, 63, 65);
        spawnPlanet(0, 62, 68);
        spawnPlanet(0, 58, 71);
        spawnPlanet(0, 66, 71);

        spawnPlanet(0, 58, 75);
        spawnPlanet(0, 61, 78);
        spawnPlanet(0, 66, 79);
        spawnPlanet(0, 71, 80);
        spawnPlanet(0, 75, 82);

        spawnPlanet(0, 58, 81);
        spawnPlanet(0, 54, 83);
        spawnPlanet(0, 50, 66);
        spawnPlanet(0, 47, 69);
        spawnPlanet(0, 43, 70);

        spawnPlanet(0, 37, 70);
        spawnPlanet(0, 32, 69);
        spawnPlanet(0, 26, 69);
        spawnPlanet(0, 23, 71);
        spawnPlanet(0, 24, 68);

        spawnPlanet(0, 35, 73);
        spawnPlanet(0, 35, 76);
        spawnPlanet(0, 37, 80);
        spawnPlanet(0, 40, 82);

        // The mixed-type cluster is spawned after all type-0 planets, packed close to the centre
        // within roughly x 46 to 56 and y 45 to 51.
        spawnPlanet(3, 51, 51);
        spawnPlanet(3, 48, 45);
        spawnPlanet(1, 49, 49);
        spawnPlanet(5, 49, 47);
        spawnPlanet(6, 53, 47);
        spawnPlanet(8, 53, 49);
        spawnPlanet(1, 46, 49);
        spawnPlanet(7, 52, 45);
        spawnPlanet(7, 47, 51);
        spawnPlanet(10, 46, 47);
        spawnPlanet(10, 56, 47);
    }


    @Override
    public void addGoals() {
        // GoalBuildUnits gets 60 while addUnits starts the player with 25; the second goal asks
        // for five survived waves.
        beginGoals(2);
        goals[0] = new GoalBuildUnits(60);
        goals[1] = new GoalSurviveWaves(5);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void begin() {

    }


    @Override
    public void end() {
        // super.end() runs before the extra spawns, so the base end handling completes first.
        super.end();

        // spawn a horde of enemies
        for (int i = 0; i < 20; i++) {
            // The call is made twenty times, each with false; the loop count alone sets how many
            // enemies appear.
            gameController.enemiesManager.spawnEnemy(false);
        }
    }


    @Override
    public int getCampaignIndex() {
        return 45;
    }

}
