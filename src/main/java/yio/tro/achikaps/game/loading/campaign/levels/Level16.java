/*
 * Sets up campaign level 16, a wave-survival level. A type-0 planet at the centre has two type-10
 * and six type-16 planets around it. addMinerals gives each type its own mineral amount, three
 * messages are shown immediately, and the goal is to survive three enemy waves.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;

public class Level16 extends Level{
    @Override
    public void addGoals() {
        beginGoals(1);

        goals[0] = new GoalSurviveWaves(3);

        endGoals();
    }


    @Override
    public void addMinerals() {
        // Only planets in playerPlanets are looked at. A planet has a single type, so at most one
        // of the two branches applies to it.
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getType() == 16) {
                // Type-16 planets get spawnMinerals(planet, 7, 2), and type-10 planets get
                // spawnMinerals(planet, 8, 3).
                spawnMinerals(planet, 7, 2);
            }

            if (planet.getType() == 10) {
                spawnMinerals(planet, 8, 3);
            }
        }
    }


    @Override
    public void addPlanets() {
        // The layout is symmetric: type-10 planets sit directly above and below the centre, and
        // three type-16 planets sit on each side at x 53 and 47.
        spawnPlanet(0, 50, 50);
        spawnPlanet(10, 50, 52);
        spawnPlanet(16, 53, 52);
        spawnPlanet(16, 53, 50);
        spawnPlanet(16, 53, 48);
        spawnPlanet(10, 50, 48);
        spawnPlanet(16, 47, 48);
        spawnPlanet(16, 47, 50);
        spawnPlanet(16, 47, 52);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_16_hello", immediately());
        addShowMessageScript("lvl_16_laser_good", immediately());
        addShowMessageScript("lvl_16_laser_bad", immediately());
    }


    @Override
    public int getCampaignIndex() {
        return 16;
    }


    @Override
    public void addUnits() {
        spawnUnits(10);
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void begin() {}


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = true;
        GameRules.firstWaveNumber = 20;
        // With the multiply-by-60 pattern, waveDelta is 900, maxWaveDelay is 1800 and minWaveDelay
        // is 720. The minimum stays below the maximum whatever order they are assigned in.
        GameRules.waveDelta = 15 * 60;
        GameRules.maxWaveDelay = 30 * 60;
        GameRules.minWaveDelay = 12 * 60;
    }
}
