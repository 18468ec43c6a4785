/*
 * Builds a level with one goal and enemies off. It places eight obstacles, five type-0 platforms,
 * a planet marked as the palace and a monument planet. addPlanets stores chosen planets in fields.
 * addMinerals and addUnits then place minerals and six units on those stored planets, so both
 * depend on addPlanets having run first.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;

public class LevelByNilesandstuffTwo extends AbstractUserLevel {

    /**
     * These fields are set only in addPlanets; addMinerals and addUnits read them, and they stay
     * null until addPlanets runs.
     */
    private Planet platformNearPalace;
    private Planet platformTopOne;
    private Planet monument;
    private Planet platformTopTwo;
    private Planet platformBottomOne;
    private Planet platformBottomTwo;


    public LevelByNilesandstuffTwo() {

    }


    @Override
    public String getMapKey() {
        return "pebbleworks2";
    }

    @Override
    public String getMapName() {
        return "Pebbleworks 2";
    }

    @Override
    public String getAuthorName() {
        return "Pebbleworks";
    }

    @Override
    public void addGoals(){
        beginGoals(1);
        goals[0] = new GoalBuildUnits(20);
        endGoals();
    }

    @Override
    public void addMinerals() {
        spawnMinerals(platformNearPalace, 5, 1);

        spawnMinerals(platformTopOne, 0, 2);
        spawnMinerals(platformTopTwo, 1, 3);
        spawnMinerals(platformBottomOne, 1, 5);
        spawnMinerals(platformBottomTwo, 0, 2);

        spawnMinerals(monument, 5, 3);
    }

    @Override
    public void addPlanets() {
        spawnPlanet(2, 49.3, 23.2);
        spawnObstacle(61.4, 23.2, 3);
        spawnObstacle(64.0, 20.2, 10);
        spawnObstacle(63.8, 16.3, 14);
        spawnObstacle(47.9, 11.4, 17);
        spawnObstacle(64.4, 24.6, 17);
        spawnObstacle(73.9, 28.2, 25);
        spawnObstacle(39.1,  7.1, 25);
        spawnObstacle(41.9, 17.6, 25);

        platformTopOne = spawnPlanet(0, 56.2, 41.5);
        platformTopTwo = spawnPlanet(0, 56.2, 35.4);
        // The extra false argument is passed only to this platform and the two bottom platforms.
        platformNearPalace = spawnPlanet(0, 47.7, 31.1, false);
        spawnPlanet(13, 43.5, 31.2); // palace
        platformBottomOne = spawnPlanet(0, 55.5, 17.1, false);
        platformBottomTwo = spawnPlanet(0, 55.7, 23.6, false);

        // Called after the last type-0 planet and before the monument spawns; the link it returns
        // is set to type 1 straight away.
        Link link = linkLastTwoPlatforms();
        link.setType(1);

        monument = spawnPlanet(12, 70.9, 19.3);
    }

    @Override
    public void addUnits() {
        // Unlike the spawnUnits(n) calls in other levels, the six units are created directly on
        // platformTopOne through UnitFactory.
        for (int i = 0; i < 6; i++) {
            UnitFactory.createUnit(gameController, platformTopOne);
        }
    }

    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        // With enemies off, only palace timing is set below; this method leaves the wave fields
        // untouched.
        GameRules.enemiesEnabled = false;

        GameRules.palaceDelta = 720;
        GameRules.palaceMaxDelay = 7200;
        GameRules.palaceMinDelay = 2100;
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
