/*
 * Defines campaign level 19 by filling the Level hooks with two goals, an obstacle field around a
 * central planet cluster, the starting mineral pack, twelve units and rules that switch enemies
 * off. addPlanets places the outer obstacles first, then three type-2 planets, then the inner
 * obstacles and cluster, and last three outlying type-12 planets. addScripts and begin are empty,
 * so nothing in this class reads the goals after addGoals sets them.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;

public class Level19 extends Level {


    @Override
    public void addGoals() {
        // Two goals are registered between beginGoals and endGoals, and the count passed has to
        // cover every index written below.
        beginGoals(2);
        goals[0] = new GoalCaptureDeposits(3);
        goals[1] = new GoalDiscoverMonuments(3);
        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        spawnObstacle(77, 85, 18);
        spawnObstacle(32, 92, 18);
        spawnObstacle(36, 7, 25);
        spawnObstacle(14, 11, 15);
        spawnObstacle(49, 20, 15);
        spawnObstacle(78, 16, 15);

        // Three type-2 planets, the type Level21 casts to DepositPlanet; three is also the number
        // of deposits goal 0 asks to capture.
        spawnPlanet(2, 43, 60);
        spawnPlanet(2, 60, 68);
        spawnPlanet(2, 68, 67);

        spawnObstacle(56, 46, 10);
        spawnObstacle(44, 41, 21);
        spawnObstacle(33, 41, 17);
        spawnObstacle(51, 43, 4);
        spawnObstacle(52, 45, 4);
        spawnObstacle(39, 39, 4);
        spawnObstacle(68, 46, 11);

        spawnObstacle(45, 64, 19);
        spawnObstacle(75, 62, 19);
        spawnObstacle(54, 66, 14);
        spawnObstacle(65, 71, 14);
        spawnObstacle(21, 57, 14);
        spawnObstacle(27, 58, 10);
        spawnObstacle(36, 65, 10);

        spawnPlanet(0, 47, 57);
        spawnPlanet(0, 49, 52);
        spawnPlanet(0, 50, 47);
        spawnPlanet(0, 54, 61);
        spawnPlanet(0, 41, 48);
        spawnPlanet(0, 32, 49);
        spawnPlanet(0, 62, 59);
        spawnPlanet(8, 46, 51);
        spawnPlanet(1, 53, 48);
        spawnPlanet(5, 54, 58);
        spawnPlanet(6, 41, 50);

        // Three type-12 planets far from the central cluster, the same count as the monument
        // goal's target.
        spawnPlanet(12, 26, 35);
        spawnPlanet(12, 24, 67);
        spawnPlanet(12, 86, 51);
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void addUnits() {
        spawnUnits(12);
    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 19;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
