/*
 * Sets up campaign level 3 on map size 0, with monument discovery as its only goal. begin stores
 * angle 0.5, which addPlanets passes to spawnThreePlatforms. addPlanets keeps one planet in
 * minePlanet, and addUnits creates six units on it, so the order begin, addPlanets, addUnits must
 * hold.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalDiscoverMonuments;

public class Level3 extends Level{

    /**
     * Assigned in addPlanets and used as the spawn point for every unit in addUnits.
     */
    private Planet minePlanet;

    @Override
    public void addGoals() {
        // Sizes the goals array directly instead of calling beginGoals, then still calls endGoals.
        goals = new AbstractGoal[1];
        goals[0] = new GoalDiscoverMonuments(3);
        endGoals();
    }


    @Override
    public int getCampaignIndex() {
        return 3;
    }


    @Override
    public void begin() {
        angle = 0.5;
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(centerPoint, angle);
        spawnPlanet(2, 47, 39);
        spawnPlanet(12, 43, 47, true);
        spawnPlanet(12, 82, 22);
        Planet p1 = spawnPlanet(12, 49, 64);
        minePlanet = spawnPlanet(3, 48, 42);
        spawnPlanet(1, 54, 43);
        Planet p2 = spawnPlanet(0, 53, 67, false);
        // p1 and p2 are the only planets in this level joined by an explicit link.
        Planet.linkPlanets(p1, p2);
    }


    @Override
    public void addUnits() {
        // Each unit is created on minePlanet, which stays null until addPlanets has run.
        for (int i = 0; i < 6; i++) {
            UnitFactory.createUnit(gameController, minePlanet);
        }
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_3_hello", immediately());
        addShowMessageScript("lvl_3_more", immediately());
        addShowMessageScript("lvl_3_bye", onGoalCompleted(goals[0]));
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
    }
}
