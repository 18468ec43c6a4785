/*
 * Sets up campaign stage 7, a mineral production level with twelve units, a starting mineral pack
 * and enemies off. The angle chosen in begin() is reused by addPlanets to place three platforms
 * around centerPoint, so begin must run first. Eight planets of type 2 are spawned next, and then
 * every DepositPlanet in otherPlanets has its resource set to 25. The single goal is
 * GoalProduceMinerals(1, 150).
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;

public class Level7 extends Level{

    @Override
    public int getCampaignIndex() {
        return 7;
    }


    @Override
    public void begin() {
        // Read later by spawnThreePlatforms in addPlanets.
        angle = 0.3;
    }


    @Override
    public void addUnits() {
        spawnUnits(12);
    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        spawnMinerals(0, 6);
        spawnMinerals(1, 6);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_7_hello", immediately());
        addShowMessageScript("lvl_7_more", immediately());
        addShowMessageScript("lvl_7_ignore", immediately());
    }


    @Override
    public void addGoals() {
        goals = new AbstractGoal[1];
        goals[0] = new GoalProduceMinerals(1, 150);

        endGoals();
    }


    @Override
    public void addPlanets() {
        spawnThreePlatforms(centerPoint, angle);
        spawnPlanet(2, 41, 40);
        spawnPlanet(2, 58, 68);
        spawnPlanet(2, 66, 25);
        spawnPlanet(2, 56, 23);
        spawnPlanet(2, 22, 52);
        spawnPlanet(2, 33, 29);
        spawnPlanet(2, 21, 59);
        spawnPlanet(2, 68, 65);

        // The loop runs after all spawns, so each deposit planet in otherPlanets gets 25,
        // whichever call created it. Planets of other classes are left alone.
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet instanceof DepositPlanet) {
                DepositPlanet depositPlanet = (DepositPlanet) planet;
                depositPlanet.setResource(25);
            }
        }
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
