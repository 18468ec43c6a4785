/*
 * Defines a monument-discovery level with enemies disabled and electricity enabled, starting from
 * a single spawned unit. addPlanets builds a dense cluster of type-2 planets near the corner where
 * both coordinates approach 100, and switches some of them to resource type 1 through a
 * DepositPlanet cast. It then adds two large deposits near the middle, scattered type-2 planets,
 * big obstacles near two corners and a few planets of other types. The class holds no fields, and
 * begin is overridden to do nothing.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;

public class LevelByDavideMessina extends AbstractUserLevel {
    @Override
    public String getMapKey() {
        return "luca_ferrandi";
    }


    @Override
    public String getMapName() {
        return getAuthorName();
    }


    @Override
    public String getAuthorName() {
        return "Luca Ferrandi";
    }


    @Override
    public void setupMapSize() {
        mapSize = 2;
    }


    /**
     * The goal array is allocated here directly with one slot instead of going through beginGoals.
     * endGoals is still called after the slot is filled.
     */
    @Override
    public void addGoals() {
        goals = new AbstractGoal[1];
        goals[0] = new GoalDiscoverMonuments(4);
        endGoals();
    }

    /**
     * Empty override with no call to super.begin(), so none of the inherited begin logic runs for
     * this level.
     */
    @Override
    public void begin() {
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.electricityEnabled = true;
    }

    @Override
    public void addUnits() {
        spawnUnits(1);
    }

    @Override
    public void addPlanets() {
        spawnPlanet(2, 98.6, 96.9);
        spawnPlanet(2, 99.5, 97.5);

        // The cast relies on spawnPlanet returning a DepositPlanet for type 2, otherwise a
        // ClassCastException is thrown. Four planets in this corner cluster get resource type 1;
        // the others keep their defaults.
        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 96.6, 99.7);
        depositPlanet.setResType(1);

        spawnPlanet(2, 99.6, 98.7);
        spawnPlanet(2, 96.9, 98.0);

        depositPlanet = (DepositPlanet) spawnPlanet(2, 97.2, 96.9);
        depositPlanet.setResType(1);

        spawnPlanet(2, 97.3, 98.9);

        depositPlanet = (DepositPlanet) spawnPlanet(2, 95.6, 97.9);
        depositPlanet.setResType(1);

        depositPlanet = (DepositPlanet) spawnPlanet(2, 98.3, 98.0);
        depositPlanet.setResType(1);

        spawnPlanet(2, 95.6, 99.0);


        // This deposit gets both a resource of 500 and resource type 1. The deposit spawned after
        // the scattered planets gets 500 but keeps its resource type unchanged.
        depositPlanet = (DepositPlanet) spawnPlanet(2, 45.6, 51.5);
        depositPlanet.setResource(500);
        depositPlanet.setResType(1);

        spawnPlanet(2, 67.3, 96.2);
        spawnPlanet(2, 87.3, 72.6);
        spawnPlanet(2, 84.9, 53.7);
        spawnPlanet(2, 86.3, 17.1);
        spawnPlanet(2, 7.5, 22.8);
        spawnPlanet(2, 33.5, 25.9);
        spawnPlanet(2, 67.1, 13.5);
        spawnPlanet(2, 40.2, 6.2);
        spawnPlanet(2, 13.0, 69.8);
        spawnPlanet(2, 34.4, 40.5);
        spawnPlanet(2, 73.8, 34.6);


        depositPlanet = (DepositPlanet) spawnPlanet(2, 44.7, 50.1);
        depositPlanet.setResource(500);

        spawnPlanet(2, 60.6, 49);
        spawnPlanet(2, 20, 51.7);
        spawnPlanet(2, 57, 26.7);
        spawnPlanet(2, 17.3, 35);
        spawnPlanet(2, 90, 44.7);
        spawnPlanet(2, 63.3, 68.1);
        spawnPlanet(2, 42.3, 84);
        spawnPlanet(2, 36.6, 69.4);
        spawnPlanet(2, 70.8, 81.1);
        spawnPlanet(2, 15.9, 92.3);


        // These four obstacles use third argument 50, the largest value in this file alongside one
        // more below. They sit near the corner where both coordinates are low.
        spawnObstacle(19.2, 7.0, 50);
        spawnObstacle(1.2, 11.4, 50);
        spawnObstacle(2.2, 3.0, 50);
        spawnObstacle(10.9, 0.7, 50);

        spawnPlanet(18, 0.9, 98.0);
        spawnPlanet(22, 2.9, 98.2);
        spawnPlanet(22, 99.0, 0.5);

        spawnObstacle(96.7, 15.6, 30);
        spawnObstacle(94.3, 21.6, 20);
        spawnObstacle(87.1, 2.6, 50);

        spawnPlanet(12, 97.1, 2.0);
        spawnPlanet(12, 1.4, 99.2);
        spawnPlanet(12, 9.4, 7.6);

        spawnPlanet(0, 47.5, 50.2);
        spawnPlanet(0, 50.1, 50.1);

        spawnPlanet(12, 98.5, 99.4);
    }
}
