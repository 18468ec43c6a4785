/*
 * Configures campaign level 145: a mineral-sacrifice goal, a starting mineral pack plus extra
 * minerals, 25 units, and enemies off. addPlanets first lays out blocks of obstacles, then a
 * cluster of planets with two linkLastTwoPlatforms calls between the spawns. Finally it walks
 * planetsManager.otherPlanets and sets every DepositPlanet found there to a resource value of 500.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class Level145 extends Level{
    @Override
    public void addGoals() {
        beginGoals(1);
        goals[0] = new GoalSacrificeMinerals(5, 30);
        endGoals();
    }

    @Override
    public void addMinerals() {
        spawnStartingMineralPack();

        spawnMinerals(5, 4);
    }

    @Override
    public void addPlanets() {
        spawnPlanet(2, 59, 45);
        // The obstacles are grouped by their third argument, 32, 23, 11 and 5 in turn, from the
        // first block to the last.
        spawnObstacle(26, 24, 32);
        spawnObstacle(37, 22, 32);
        spawnObstacle(48, 22, 32);
        spawnObstacle(59, 23, 32);
        spawnObstacle(18, 29, 32);
        spawnObstacle(42, 16, 32);
        spawnObstacle(71, 14, 32);
        spawnObstacle(21, 11, 32);
        spawnObstacle(49, 7, 32);

        spawnObstacle(80, 26, 23);
        spawnObstacle(80, 13, 23);
        spawnObstacle(58, 6, 23);
        spawnObstacle(32, 12, 23);
        spawnObstacle(11, 18, 23);
        spawnObstacle(10, 36, 23);
        spawnObstacle(34, 27, 23);
        spawnObstacle(82, 30, 23);

        spawnObstacle(75, 29, 11);
        spawnObstacle(43, 30, 11);
        spawnObstacle(30, 33, 11);
        spawnObstacle(76, 5, 11);
        spawnObstacle(33, 4, 11);
        spawnObstacle(8, 11, 11);
        spawnObstacle(12, 44, 11);
        spawnObstacle(92, 17, 11);

        spawnObstacle(49, 30, 5);
        spawnObstacle(24, 38, 5);
        spawnObstacle(15, 49, 5);
        spawnObstacle(7, 50, 5);
        spawnObstacle(10, 54, 5);
        spawnObstacle(8, 50, 5);

        spawnPlanet(0, 50, 50);
        spawnPlanet(0, 44, 48);
        spawnPlanet(0, 55, 47);
        spawnPlanet(0, 53, 42);
        spawnPlanet(0, 46, 40);
        spawnPlanet(0, 41, 44);
        // linkLastTwoPlatforms takes no arguments, so inserting or moving a spawn call around it
        // can change its outcome.
        linkLastTwoPlatforms();
        spawnPlanet(1, 41, 49);
        spawnPlanet(0, 57, 53);
        spawnPlanet(0, 60, 49);
        linkLastTwoPlatforms();
        spawnPlanet(3, 57, 46);
        spawnPlanet(13, 48, 52);

        // The loop runs after every spawn in this method, so the value applies to whatever the
        // collection holds at that point. Planets that are not a DepositPlanet are skipped by the
        // instanceof check, and an empty collection leaves nothing changed.
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) planet;
                depositPlanet.setResource(500);
            }
        }
    }

    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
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
    public void begin() {

    }

    @Override
    public int getCampaignIndex() {
        return 145;
    }
}
