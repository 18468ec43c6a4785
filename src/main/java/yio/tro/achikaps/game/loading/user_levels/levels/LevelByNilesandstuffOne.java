/*
 * Defines a small level with two goals, thirteen planets near the map centre, one mineral spawn
 * call and six units. After the base end runs, end() sets every link whose two ends are both type
 * 0 to link type 1. setupGameRules writes static GameRules fields: enemies on, electricity off,
 * wave timing set, palace settings left untouched.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class LevelByNilesandstuffOne extends AbstractUserLevel {

    public LevelByNilesandstuffOne() {

    }


    @Override
    public String getMapKey() {
        return "pebbleworks1";
    }

    @Override
    public String getMapName() {
        return "Pebbleworks 1";
    }

    @Override
    public String getAuthorName() {
        return "Pebbleworks";
    }

    @Override
    public void addGoals() {
        // The count given to beginGoals matches the two goal slots filled below.
        beginGoals(2);
        goals[0] = new GoalBuildUnits(32);
        goals[1] = new GoalSurviveWaves(15);
        endGoals();
    }

    @Override
    public void addMinerals() {
        spawnMinerals(1, 55);
    }

    @Override
    public void addPlanets() {
        // Trailing numbers count spawnPlanet calls from zero, so inserting a planet shifts every
        // later index.
        spawnPlanet(0, 49.6, 50.6); // 0
        spawnPlanet(0, 53.6, 56.3); // 1
        spawnPlanet(0, 62.9, 56.4);
        spawnPlanet(0, 66.2, 50.5);
        spawnPlanet(0, 62.4, 44.8);
        spawnPlanet(0, 53.8, 45.6); // 5
        // Called after the six type-0 planets and before any other type, so those six are the only
        // planets spawned when it runs.
        linkLastTwoPlatforms();

        spawnPlanet(1, 61.1, 46.5); // 6

        spawnPlanet(8, 62.3, 50.6);

        spawnPlanet(10, 52.0, 58.6);
        spawnPlanet(10, 64.3, 42.8);

        spawnPlanet(8, 53.2, 50.9); // 10

        spawnPlanet(20, 61.0, 54.4);
        spawnPlanet(19, 55.3, 58.1);
    }

    @Override
    public void addUnits() {
        spawnUnits(6);
    }

    @Override
    public void end() {
        // Called before the loop, so any link type the base end sets on a type-0 pair is
        // overwritten here, not the reverse.
        super.end();

        // links between two planets of type 0 get type 1
        for (Link link : gameController.planetsManager.links) {
            // A link qualifies only when both ends are type 0; if either end has another type, the
            // link is skipped.
            if (link.getPlanetOne().isNot(0)) continue;
            if (link.getPlanetTwo().isNot(0)) continue;

            link.setType(1);
        }
    }

    @Override
    public void setupGameRules() {
        GameRules.electricityEnabled = false;
        GameRules.enemiesEnabled = true;

        // These are static assignments, so they reach every reader of GameRules, not just this
        // level object.
        GameRules.waveDelta = 1380;
        GameRules.maxWaveDelay = 7200;
        GameRules.minWaveDelay = 3600;
    }

    @Override
    public void setupMapSize() {
        mapSize = 1;
    }
}
