/*
 * Runs a storage scenario with two storage planets set to burn everything, all links set to type
 * 1, twelve units, fifteen type 2 minerals and three burn goals, with enemies switched off. On
 * each tick moveTest advances a 1200-period repeat that rewrites the storages' requests, then the
 * speed hack and the problem check. Each rewrite zeroes request slots 0 to 3 on both storages.
 * While the scenario is incomplete, it then raises one slot to 15 for the mineral of a randomly
 * picked unfinished burn goal. The finish check polls every 60 periods and finishes with code 0
 * once every goal is complete.
 */
package yio.tro.achikaps.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalBurnMineral;
import yio.tro.achikaps.stuff.RepeatYio;

public class TestStorage extends DebugTest{

    SpeedUpHack speedUpHack;
    StoragePlanet storage1;
    StoragePlanet storage2;
    RepeatYio<TestStorage> repeatChangeRequests;


    public TestStorage(GameController gameController) {
        super(gameController);
        speedUpHack = new SpeedUpHack(gameController, 25);
        // Every 1200 periods both storages get fresh requests, so the requested mineral can change
        // as burn goals complete.
        repeatChangeRequests = new RepeatYio<TestStorage>(this, 1200) {
            @Override
            public void performAction() {
                parent.changeAllRequests();
            }
        };
    }


    private void changeAllRequests() {
        changeRequests(storage1);
        changeRequests(storage2);
    }


    private void changeRequests(StoragePlanet storage) {
        // Clearing slots 0 to 3 first leaves at most one non-zero slot afterwards; when no index
        // is found the storage requests nothing at all.
        for (int i = 0; i < 4; i++) {
            storage.setRequest(i, 0);
        }
        int index = getRandomReqIndex();
        if (index != -1) {
            storage.setRequest(index, 15);
        }
    }


    /**
     * Samples goals at random. A completed goal costs only one of the 100 control tries, an
     * unfinished burn goal returns at once, and any other unfinished goal uses up one of 10
     * chances. With only the three burn goals of initScenario, -1 comes from a complete scenario
     * or from 100 picks that all hit completed goals.
     */
    private int getRandomReqIndex() {
        Scenario scenario = gameController.scenario;
        if (scenario.isComplete()) {
            return -1;
        }
        int chances = 10;
        int controlChances = 100;
        ArrayList<AbstractGoal> goals = scenario.getGoals();
        GoalBurnMineral goalBurnMineral;
        AbstractGoal goal;
        while (chances > 0 && controlChances > 0) {
            controlChances--;
            goal = goals.get(YioGdxGame.random.nextInt(goals.size()));
            if (goal.isComplete()) continue;
            if (goal instanceof GoalBurnMineral) {
                goalBurnMineral = (GoalBurnMineral) goal;
                int mineralType = goalBurnMineral.getMineralType();

                // The slot is looked up through storage1's mapping and used for whichever storage
                // changeRequests is filling.
                return storage1.getReqIndexByMineralType(mineralType);
            }
            chances--;
        }
        return -1;
    }


    private void initScenario() {
        Scenario scenario = gameController.scenario;
        scenario.addGoal(new GoalBurnMineral(20, 2));
        scenario.addGoal(new GoalBurnMineral(30, 4));
        scenario.addGoal(new GoalBurnMineral(30, 0));
    }


    private void spawnMinerals() {
        Planet planet;
        for (int i = 0; i < 15; i++) {
            // Redraws until a planet passes both checks, so the loop ends only once a planet for
            // which isNot(0) is false has room for another mineral.
            do {
                planet = gameController.planetsManager.getRandomPlayerPlanet();
            } while (planet.isNot(0) || !planet.canFitMoreMinerals());
            MineralFactory.createMineral(gameController, 2, planet);
        }
    }


    private void spawnPlanets() {
        spawnThreePlatforms();
        spawnPlanet(1, 45, 52, true);
        ((DepositPlanet) spawnPlanet(2, 48, 56, false)).setResource(500);
        spawnPlanet(3, 48, 54, true);
        spawnPlanet(5, 51, 53, true);
        spawnPlanet(6, 45, 48, true);
        spawnPlanet(9, 47, 46, true);
        storage1 = (StoragePlanet) spawnPlanet(8, 54, 48, true);
        storage1.setBurnAll(true);
        storage2 = (StoragePlanet) spawnPlanet(8, 54, 52, true);
        storage2.setBurnAll(true);
        spawnPlanet(7, 50, 47, true);
        spawnPlanet(7, 47, 49, true);
        // Runs after every spawn, so each link present in planetsManager.links at this point
        // becomes type 1.
        for (Link link : gameController.planetsManager.links) {
            link.setType(1);
        }
    }


    private void spawnUnits() {
        for (int i = 0; i < 12; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
        }
    }


    @Override
    protected void begin() {
        spawnPlanets();
        spawnUnits();
        spawnMinerals();
        initScenario();
        GameRules.repeatAutoBalance = true;
        GameRules.enemiesEnabled = false;
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                if (!gameController.scenario.isComplete()) return;
                parent.finish(0);
            }
        };
    }


    @Override
    protected void moveTest() {
        if (finished) return;
        repeatChangeRequests.move();
        speedUpHack.move();
        checkForProblems();
    }

}
