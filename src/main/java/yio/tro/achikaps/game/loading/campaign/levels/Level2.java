/*
 * Builds campaign level 2 around a platform and a type-8 planet placed on opposite sides of the
 * center, then shows scripted messages as goals complete. begin sets the angle that
 * spawnPlatformAndStorage uses, and addPlanets fills the storage and storage2 fields that
 * addMinerals reads, so planets must be spawned before minerals. addScripts looks up goals by
 * index, so addGoals has to run first. setupGameRules sets the wave delay range that the survival
 * goal runs under.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.game_objects.planets.PlatformPlanet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveWaves;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class Level2 extends Level {


    /**
     * storage holds the type-8 planet made by spawnPlatformAndStorage, and storage2 holds a second
     * type-8 planet that addMinerals stocks.
     */
    Planet storage, storage2;


    public Level2() {

    }


    @Override
    public void addGoals() {
        // The array is allocated directly for three goals; goal 1 is attached as a child of goal
        // 0, and goal 2 stays on its own.
        goals = new AbstractGoal[3];
        goals[0] = new GoalBuildSpecificPlanet(7);
        goals[1] = new GoalBuildUnits(15);
        goals[2] = new GoalSurviveWaves(3);
        goals[0].addChild(goals[1]);
        endGoals();
    }


    @Override
    public void addMinerals() {
        // Index 1 is the type-8 planet that spawnPlatformAndStorage added second; storage2 is null
        // unless addPlanets has already run.
        spawnMinerals(gameController.planetsManager.playerPlanets.get(1), 0, 17);
        spawnMinerals(storage2, 4, 15);
    }


    @Override
    public void addPlanets() {
        spawnPlatformAndStorage(centerPoint, angle); // platform and storage near player

        // Relies on player planets keeping insertion order: index 0 is the platform, index 1 the
        // type-8 planet.
        storage = gameController.planetsManager.playerPlanets.get(1);

        // Spawned with false, then linked by hand to both the platform and the storage planet.
        Planet p = spawnPlanet(0, 52, 45, false);
        Planet.linkPlanets(p, gameController.planetsManager.playerPlanets.get(0));
        Planet.linkPlanets(p, storage);

        // Retypes every link that exists so far, meaning those from linkAllPlanets and the two
        // above; links made later keep their own type, so storage2's link passes 1 explicitly.
        for (Link loop : gameController.planetsManager.links) {
            loop.setType(1);
        }

        spawnPlanet(1, 46, 44);
        Planet p4 = spawnPlanet(1, 50, 41);

        spawnPlanet(10, 57, 44);
        storage2 = spawnPlanet(8, 56, 39, false);
        Planet.linkPlanets(storage2, p, 1);
        spawnPlanet(2, 49, 36);

        p = spawnPlanet(3, 45, 39, false);
        Planet.linkPlanets(p4, p);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_2_hello", immediately());
        addShowMessageScript("lvl_2_build_home", immediately());
        // Fires when goal 0 completes; the next script waits for all earlier ones through
        // onPreviousScriptsDone.
        addShowMessageScript("lvl_2_about_home", onGoalCompleted(goals[0]));
        addShowMessageScript("lvl_2_enemies", onPreviousScriptsDone());
        addShowMessageScript("lvl_2_actions_menu", onButtonPressed(39));
        addShowMessageScript("lvl_2_units_done", onGoalCompleted(goals[1]));
        addShowMessageScript("lvl_2_enemies_done", onGoalCompleted(goals[2]));
    }


    @Override
    public void addUnits() {
        spawnUnits(8);
    }


    @Override
    public void begin() {
        // addPlanets reads angle to place the platform, so this value only applies if begin runs
        // before planets spawn.
        angle = 0.2;
    }


    @Override
    public int getCampaignIndex() {
        return 2;
    }


    @Override
    public void setupGameRules() {
        GameRules.maxWaveDelay = 3600;
        GameRules.minWaveDelay = 1800;
        GameRules.waveDelta = 600;
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }


    /**
     * Places a platform and a type-8 planet on opposite sides of centralPoint, each at distance d
     * = 12% of screen width. With productionAngle 0.2, cos is about 0.980 and sin about 0.199, so
     * the platform lands near (+0.98d, +0.20d); adding PI flips both signs, which puts the other
     * planet near (-0.98d, -0.20d). linkAllPlanets then connects them.
     */
    protected void spawnPlatformAndStorage(PointYio centralPoint, double productionAngle) {
        double d = GraphicsYio.width * 0.12f;

        Planet platform;
        platform = new PlatformPlanet(gameController);
        platform.setPosition(
                centralPoint.x + d * (float) Math.cos(productionAngle),
                centralPoint.y + d * (float) Math.sin(productionAngle)
        );
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, platform);

        platform = PlanetFactory.createPlanet(gameController, 8);
        platform.setPosition(
                centralPoint.x + d * (float) Math.cos(productionAngle + Math.PI),
                centralPoint.y + d * (float) Math.sin(productionAngle + Math.PI)
        );
        PlanetFactory.addPlanetToArrays(gameController.planetsManager, platform);

        linkAllPlanets();
    }

}
