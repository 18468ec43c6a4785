/*
 * Sets up a size-1 map with enemies disabled in GameRules, starts the player below the build goal,
 * and places three deposits and a few other planets. The constants tie the goals to other steps.
 * NUMBER_OF_ENEMIES is both the kill target and the number of enemies spawned in end().
 * UNITS_TO_BUILD sets both the build goal and the starting unit count.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalCaptureDeposits;
import yio.tro.achikaps.game.scenario.goals.GoalKillEnemies;

public class Level48 extends Level {

    /**
     * Changing this moves the starting count with it, e.g. 50 gives 49 starting units.
     */
    public static final int UNITS_TO_BUILD = 50;
    public static final int NUMBER_OF_ENEMIES = 30;


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void addUnits() {
        // one unit short of the build goal
        spawnUnits(UNITS_TO_BUILD - 1);
    }


    @Override
    public void addMinerals() {
        spawnMinerals(0, 5);
    }


    @Override
    public void addPlanets() {
        spawnPlanet(2, 45, 43);
        spawnPlanet(2, 33, 51);
        spawnPlanet(2, 36, 36);
        spawnPlanet(0, 51, 49);
        spawnPlanet(0, 53, 49);
        spawnPlanet(10, 48, 51);
        spawnPlanet(10, 53, 51);
        spawnPlanet(10, 51, 47);
    }


    @Override
    public void addGoals() {
        beginGoals(3);
        goals[0] = new GoalKillEnemies(NUMBER_OF_ENEMIES);
        goals[1] = new GoalCaptureDeposits(3);
        goals[2] = new GoalBuildUnits(UNITS_TO_BUILD);
        endGoals();
    }


    @Override
    public void addScripts() {

    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return 48;
    }


    @Override
    public void end() {
        super.end();
        // After super.end(), exactly NUMBER_OF_ENEMIES enemies are spawned (30 here), matching the
        // kill goal's target even though GameRules has enemies disabled.
        for (int i = 0; i < NUMBER_OF_ENEMIES; i++) {
            gameController.enemiesManager.spawnEnemy(false);
        }
    }

}
