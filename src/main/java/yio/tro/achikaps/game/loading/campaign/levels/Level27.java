/*
 * Sets up campaign level 27. One deposit planet gets resource type 1, and one planet is kept as
 * storage1 and receives extra minerals after the starting pack. Four goals are created, with
 * goals[1] as parent of both goals[2] and goals[3]. addPlanets must run before addMinerals because
 * storage1 is assigned there, and addGoals must run before addScripts, which reads goals[1],
 * goals[2] and goals[3].
 */
package yio.tro.achikaps.game.loading.campaign.levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.GoalBuildSpecificPlanet;
import yio.tro.achikaps.game.scenario.goals.GoalProduceMinerals;
import yio.tro.achikaps.game.scenario.goals.GoalSacrificeUnits;

public class Level27 extends Level{

    private DepositPlanet deposit;
    /**
     * Declared as Planet rather than StoragePlanet, so no cast is needed where it is assigned.
     */
    private Planet storage1;

    @Override
    public void addGoals() {
        beginGoals(4);
        goals[0] = new GoalBuildSpecificPlanet(3);
        goals[1] = new GoalProduceMinerals(9, 5);
        goals[2] = new GoalBuildSpecificPlanet(21);
        goals[3] = new GoalSacrificeUnits(3);
        // Both children are attached to goals[1] before endGoals is called, whereas Level25
        // attaches its children after.
        goals[1].addChild(goals[2]);
        goals[1].addChild(goals[3]);
        endGoals();
    }


    @Override
    public int getCampaignIndex() {
        return 27;
    }


    @Override
    public void begin() {

    }


    @Override
    public void addMinerals() {
        spawnStartingMineralPack();
        spawnMinerals(storage1, 5, 9);
    }


    @Override
    public void addPlanets() {
        // setResType is reached only through the DepositPlanet cast, which requires type 2 to
        // produce one.
        deposit = (DepositPlanet) spawnPlanet(2, 38, 52);
        deposit.setResType(1);

        spawnPlanet(0, 49, 50);
        spawnPlanet(0, 40, 48);
        spawnPlanet(0, 56, 48);
        spawnPlanet(1, 37, 47);
        storage1 = spawnPlanet(8, 47, 47);
        spawnPlanet(0, 47, 54);
        spawnPlanet(8, 60, 49);
        spawnPlanet(8, 59, 47);
        spawnPlanet(8, 54, 51);
    }


    @Override
    public void addUnits() {
        spawnUnits(14);
    }


    @Override
    public void addScripts() {
        addShowMessageScript("lvl_27_deposit", immediately());
        addShowMessageScript("lvl_27_bioreactor", onGoalCompleted(goals[1]));
        addShowMessageScript("lvl_27_altar", onGoalCompleted(goals[3]));

        // Reads goals[2], so the goals must already exist when scripts are added.
        appointAwardUnits(5, goals[2]);
    }


    @Override
    public void setupMapSize() {
        mapSize = 1;
    }


    @Override
    public void setupGameRules() {
        GameRules.enemiesEnabled = false;
        GameRules.bonesDisabled = false;
    }
}
