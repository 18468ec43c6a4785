/*
 * Defines a hand-made user level with enemies switched off. It has four goals covering monuments,
 * mineral sacrifice and unit building, a size-1 map and 20 starting units. addPlanets lays out
 * obstacles, six deposits and a small cluster of platforms with extra buildings, and links some
 * platforms explicitly. setupMapSize runs when the generator is built, setupGameRules runs during
 * its begin, and goals are added during its end.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class LevelByBartWisialowskiFour extends AbstractUserLevel {

    @Override
    public void addGoals() {
        // beginGoals(4) sizes the array for goals[0] to goals[3], so adding a goal needs a larger
        // count here.
        beginGoals(4);

        goals[0] = new GoalDiscoverMonuments(2);
        goals[1] = new GoalSacrificeMinerals(5, 15);
        goals[2] = new GoalSacrificeMinerals(4, 10);
        goals[3] = new GoalBuildUnits(40);

        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnMinerals(1, 9);
        spawnMinerals(5, 2);
        spawnMinerals(4, 2);
        spawnMinerals(7, 2);
        spawnMinerals(3, 1);
        spawnMinerals(0, 3);
    }


    @Override
    public void addPlanets() {
        spawnObstacle(27.7, 70.9, 5);
        spawnObstacle(74.3, 50.1, 5);
        spawnObstacle(21.6, 26.6, 5);
        spawnObstacle(35.4, 52.1, 5);
        spawnObstacle(44.1, 26.0, 5);
        spawnObstacle(39.2, 26.7, 9);
        spawnObstacle(12.3, 92.4, 9);
        spawnObstacle(10.7, 60.6, 11);
        spawnObstacle(66.8, 94.2, 7);
        spawnObstacle(89.9, 86.1, 7);

        spawnObstacle(65.1, 77.9, 10);
        spawnObstacle(31.7, 76.2, 12);
        spawnObstacle(62.8, 56.1, 7);
        spawnObstacle(69.7, 54.2, 11);
        spawnObstacle(63.7, 23.4, 2);
        spawnObstacle(67.2, 23.9, 5);
        spawnObstacle(73.9, 23.0, 7);
        spawnObstacle(36.0, 24.2, 5);
        spawnObstacle(26.7, 33.6, 5);
        spawnObstacle(22.7, 31.6, 10);

        ((DepositPlanet) spawnPlanet(2, 50.5, 37.6)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 22.3, 36.1)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 33.9, 36.2)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 39.2, 21.7)).setResource(25);
        ((DepositPlanet) spawnPlanet(2, 24.0, 18.7)).setResource(50);
        ((DepositPlanet) spawnPlanet(2, 25.0, 28.4)).setResource(25);

        // The six deposits above hold 175 resource in total: five hold 25 and one holds 50.
        spawnPlanet(0, 25.1, 16.9);
        spawnPlanet(0, 31.3, 12.2);
        Planet p1 = spawnPlanet(0, 22.6, 14.4);
        spawnPlanet(0, 25.5, 8.5);
        // Its place in the sequence matters, because it acts on platforms already spawned. Moving
        // it changes which pair gets linked.
        linkLastTwoPlatforms();
        Planet p2 = spawnPlanet(0, 17.0, 9.7);
        // p1 and p2 are kept in variables because they are linked directly rather than through
        // linkLastTwoPlatforms.
        Planet.linkPlanets(p1, p2);

        spawnPlanet(3, 26.4, 18.1);
        spawnPlanet(12, 68.4, 31.8);
        spawnPlanet(12, 77.5, 13.0);

        spawnPlanet(0, 9.4, 12.4);
        spawnPlanet(0, 6.2, 17.9);
        spawnPlanet(0, 4.7, 24.1);
        spawnPlanet(0, 5.8, 30.2);
        spawnPlanet(0, 8.9, 35.8);

        spawnPlanet(13, 11.2, 38.3);
        spawnPlanet(11, 4.7, 16.6);
        spawnPlanet(17, 26.4, 8.3);
    }


    @Override
    public void addUnits() {
        spawnUnits(20);
    }


    @Override
    public String getAuthorName() {
        return "Tom Kestrel";
    }


    @Override
    public String getMapKey() {
        // The inherited getMapKey would lowercase the map name and put an underscore before the 4.
        // This fixed key is therefore not the derived one.
        return "tom_kestrel4";
    }


    @Override
    public String getMapName() {
        return getAuthorName() + " 4";
    }


    @Override
    public void setupGameRules() {
        // Runs after prepareUserLevelGameRules in the generator's begin, so these assignments
        // override the shared defaults.
        GameRules.electricityEnabled = true;
        GameRules.enemiesEnabled = false;
        GameRules.palaceFirstCount = 1;
        GameRules.palaceDelta = 900;
        GameRules.palaceMaxDelay = 10800;
        GameRules.palaceMinDelay = 1800;
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
