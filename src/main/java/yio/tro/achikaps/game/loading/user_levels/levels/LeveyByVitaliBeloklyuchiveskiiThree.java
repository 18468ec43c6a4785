/*
 * Builds a small user level by placing planets one call at a time, keeping six of them in fields
 * so that minerals can be spawned on them later. It then sets three goals and turns off
 * electricity and enemies. addPlanets must run before addMinerals, because the six fields are null
 * until addPlanets assigns them. The map name is built from getAuthorName(), so changing the
 * author also changes the name.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.user_levels.AbstractUserLevel;
import yio.tro.achikaps.game.scenario.goals.GoalBuildPlanets;
import yio.tro.achikaps.game.scenario.goals.GoalBuildUnits;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeMinerals;

public class LeveyByVitaliBeloklyuchiveskiiThree extends AbstractUserLevel {


    /**
     * These six fields are assigned in addPlanets and read in addMinerals. They hold null until
     * addPlanets has run.
     */
    private Planet factory;
    private Planet monument;
    private Planet platform1;
    private Planet platform2;
    private Planet platform3;
    private Planet platform4;


    @Override
    public void addGoals() {
        beginGoals(3);
        goals[0] = new GoalSacrificeMinerals(4, 15);
        goals[1] = new GoalBuildUnits(26);
        goals[2] = new GoalBuildPlanets(19);
        endGoals();
    }


    @Override
    public void addMinerals() {
        spawnMinerals(factory, 1, 1);
        spawnMinerals(monument, 1, 5);
        spawnMinerals(platform1, 1, 1);
        spawnMinerals(platform2, 1, 1);
        spawnMinerals(platform3, 1, 1);
        spawnMinerals(platform4, 1, 1);
    }


    @Override
    public void addPlanets() {
        // The cast relies on spawnPlanet returning a DepositPlanet when its first argument is 2;
        // any other return type throws ClassCastException here.
        DepositPlanet depositPlanet = (DepositPlanet) spawnPlanet(2, 44.9, 62.4);
        depositPlanet.setResource(50);

        spawnPlanet(0, 34.4, 63.8);

        platform1 = spawnPlanet(0, 42.0, 54.9, false);
        platform2 = spawnPlanet(0, 48.9, 47.1, false);
        platform3 = spawnPlanet(0, 56.6, 38.7, false);
        platform4 = spawnPlanet(0, 62.9, 31.0, false);

        factory = spawnPlanet(1, 30.0, 68.1);

        spawnPlanet(5, 38.6, 68.2);
        spawnPlanet(6, 27.0, 62.7);

        monument = spawnPlanet(12, 69.0, 23.4);

        spawnPlanet(11, 30.1, 65.1);
    }


    @Override
    public void setupGameRules() {
        // Only these two static rules are set here. The wave and palace fields are not touched by
        // this level.
        GameRules.electricityEnabled = false;
        GameRules.enemiesEnabled = false;
    }


    @Override
    public void addUnits() {
        spawnUnits(1);
    }


    @Override
    public String getMapName() {
        return getAuthorName() + " 3";
    }


    @Override
    public String getMapKey() {
        return "oleg_marsh3";
    }


    @Override
    public String getAuthorName() {
        return "Oleg Marsh";
    }


    @Override
    public void setupMapSize() {
        mapSize = 0;
    }
}
