/*
 * Sets up campaign level 25 through the Level hooks. addGoals builds four goals and chains three
 * of them. addPlanets places the planets and keeps the five storage planets in fields, addMinerals
 * fills those storages, and addScripts ties messages to goal completion. addPlanets must run
 * before addMinerals, since the storage fields are null until then, and addGoals must run before
 * addScripts, which reads the goals array. setupGameRules writes static GameRules fields, and
 * end() sets the enemy base manager's laser flag after the base class finishes.
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalDestroyEnemyBase;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;

public class Level25 extends Level{

    /**
     * Filled only by addPlanets and read only by addMinerals.
     */
    private StoragePlanet storage1, storage2, storage3, storage4, storage5;

    @Override
    public void addGoals() {
        beginGoals(4);
        goals[0] = new GoalBuildSpecificPlanet(25);
        goals[1] = new GoalProduceMinerals(10, 3);
        goals[2] = new GoalBuildSpecificPlanet(24);
        goals[3] = new GoalDestroyEnemyBase();
        endGoals();
        // Links goals[1] to goals[2] and goals[2] to goals[3] after endGoals, forming a chain;
        // goals[0] stays unlinked.
        goals[1].addChild(goals[2]);
        goals[2].addChild(goals[3]);
    }


    @Override
    public int getCampaignIndex() {
        return 25;
    }


    @Override
    public void begin() {

    }


    @Override
    public void addMinerals() {
        // Storages 2 and 5 get several spawnMinerals calls each, so they receive more than one
        // batch.
        spawnMinerals(storage1, 1, 15);

        spawnMinerals(storage2, 9, 5);
        spawnMinerals(storage2, 8, 9);

        spawnMinerals(storage3, 5, 13);

        spawnMinerals(storage4, 7, 11);

        spawnMinerals(storage5, 8, 5);
        spawnMinerals(storage5, 7, 5);
        spawnMinerals(storage5, 5, 5);
    }


    @Override
    public void addPlanets() {
        spawnPlanet(18, 50, 8);

        spawnPlanet(0, 48, 47);
        spawnPlanet(0, 43, 45);
        spawnPlanet(0, 45, 51);
        spawnPlanet(0, 54, 49);
        spawnPlanet(0, 56, 46);
        spawnPlanet(0, 54, 52);

        spawnPlanet(10, 44, 42);
        spawnPlanet(10, 56, 44);

        // Each cast requires spawnPlanet with type 8 to return a StoragePlanet; any other result
        // would throw ClassCastException here.
        storage1 = (StoragePlanet) spawnPlanet(8, 47, 52);
        storage2 = (StoragePlanet) spawnPlanet(8, 41, 52);
        storage3 = (StoragePlanet) spawnPlanet(8, 42, 49);
        storage4 = (StoragePlanet) spawnPlanet(8, 51, 54);
        storage5 = (StoragePlanet) spawnPlanet(8, 56, 54);
    }


    @Override
    public void addUnits() {
        spawnUnits(8);
    }


    @Override
    public void addScripts() {
        // Two scripts fire at once; the other three wait on goals[1], goals[2] and goals[3] in the
        // order of the chain built in addGoals.
        addShowMessageScript("lvl_25_hello", immediately());
        addShowMessageScript("lvl_25_bomb_workshop", immediately());
        addShowMessageScript("lvl_25_airport", onGoalCompleted(goals[1]));
        addShowMessageScript("lvl_25_attack", onGoalCompleted(goals[2]));
        addShowMessageScript("lvl_25_be_careful", onGoalCompleted(goals[3]));
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.bombingEnabled = true;
        GameRules.difficulty = 2;
    }


    @Override
    public void end() {
        super.end();

        gameController.enemiesManager.enemyBaseManager.laserSpawned = true;
    }
}
