/*
 * Runs a debug scenario that exercises storage planets under changing mineral requests. begin()
 * builds a fixed map with two storage planets that burn everything, then sets every existing link
 * to type 1, adds 12 units and 15 minerals, and registers three burn goals. On a long RepeatYio
 * interval, changeAllRequests clears the four request slots of both storages. It then sets one
 * slot to 15 for the mineral type of a randomly picked unfinished burn goal. The test finishes
 * once the scenario is complete, and the speed-up hack and problem check run on each move.
 */
package yio.tro.achikaps_bug.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.Link;
import yio.tro.achikaps_bug.game.game_objects.MineralFactory;
import yio.tro.achikaps_bug.game.game_objects.UnitFactory;
import yio.tro.achikaps_bug.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalBurnMineral;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TestStorage extends DebugTest{

    StoragePlanet storage1, storage2;
    SpeedUpHack speedUpHack;
    /**
     * Fires changeAllRequests through the parent reference on its 1200 interval, so requests
     * change periodically rather than every move.
     */
    RepeatYio<TestStorage> repeatChangeRequests;


    public TestStorage(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 25);

        repeatChangeRequests = new RepeatYio<TestStorage>(this, 1200) {
            @Override
            public void performAction() {
                parent.changeAllRequests();
            }
        };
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


    private void spawnMinerals() {
        for (int i = 0; i < 15; i++) {
            Planet randomPlanet;
            // Redraws random planets until one passes both checks. The loop has no attempt limit,
            // so it relies on some planet passing both checks.
            while (true) {
                randomPlanet = gameController.planetsModel.getRandomPlanet();
                // Any planet for which isNot(0) is true is rejected and drawn again.
                if (randomPlanet.isNot(0)) continue;
                if (!randomPlanet.canFitMoreMinerals()) continue;
                break;
            }
            // Each of the 15 minerals is created with first argument 2 on the chosen planet;
            // capacity is rechecked on every pass, so minerals spread out as planets fill.
            MineralFactory.createMineral(gameController, 2, randomPlanet);
        }
    }


    private void initScenario() {
        Scenario scenario = gameController.scenario;
        scenario.addGoal(new GoalBurnMineral(20, 2));
        scenario.addGoal(new GoalBurnMineral(30, 4));
        scenario.addGoal(new GoalBurnMineral(30, 0));
    }


    private void spawnUnits() {
        for (int i = 0; i < 12; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsModel.getRandomLinkedPlanet());
        }
    }


    private void spawnPlanets() {
        spawnThreePlatforms();

        spawnPlanet(1, 45, 52, true);
        ((DepositPlanet)spawnPlanet(2, 48, 56, false)).setResource(500);
        spawnPlanet(3, 48, 54, true);
        spawnPlanet(5, 51, 53, true);
        spawnPlanet(6, 45, 48, true);
        spawnPlanet(9, 47, 46, true);

        storage1 = (StoragePlanet) spawnPlanet(8, 54, 48, true);
        // setBurnAll(true) is applied to both storages, which are the planets whose requests this
        // test keeps rewriting.
        storage1.setBurnAll(true);

        storage2 = (StoragePlanet) spawnPlanet(8, 54, 52, true);
        storage2.setBurnAll(true);

        spawnPlanet(7, 50, 47, true);
        spawnPlanet(7, 47, 49, true);

        // Runs after all spawnPlanet calls, so it retypes only links that exist at this point,
        // whichever planet they belong to.
        ArrayList<Link> links = gameController.planetsModel.links;
        for (Link link : links) {
            link.setType(1);
        }
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                if (gameController.scenario.isComplete()) finish(0);
            }
        };
    }


    private int getRandomReqIndex() {
        int c = 10; // to prevent freeze if requests are bad
        int i = 100;
        Scenario scenario = gameController.scenario;
        // A complete scenario yields -1, which changeRequests treats as "leave every slot at
        // zero".
        if (scenario.isComplete()) return -1;

        ArrayList<Goal> goals = scenario.getGoals();
        // Two budgets apply: i caps the total draws at 100, and c ends the search after 10 draws
        // of unfinished non-burn goals. Draws that land on complete goals spend only i.
        while (c > 0 && i > 0) {
            i--;
            int next = YioGdxGame.random.nextInt(goals.size());
            Goal goal = goals.get(next);
            if (goal.isComplete()) continue;
            if (goal instanceof GoalBurnMineral) {
                GoalBurnMineral goalBurnMineral = (GoalBurnMineral) goal;
                int mineralType = goalBurnMineral.getMineralType();
                // Returns on the first unfinished burn goal drawn. The slot index is looked up on
                // storage1 and applied to whichever storage is being updated.
                return storage1.getReqIndexByMineralType(mineralType);
            } else {
                c--;
            }
        }

        return -1;
    }


    private void changeRequests(StoragePlanet storagePlanet) {
        // Slots 0 to 3 are all zeroed first, so that after each change at most one request is
        // active.
        for (int i = 0; i < 4; i++) {
            storagePlanet.setRequest(i, 0);
        }

        int randomReqIndex = getRandomReqIndex();
        if (randomReqIndex != -1) {
            storagePlanet.setRequest(randomReqIndex, 15);
        }
    }


    private void changeAllRequests() {
        changeRequests(storage1);
        changeRequests(storage2);
    }


    @Override
    protected void moveTest() {
        if (finished) return;

        repeatChangeRequests.move();
        speedUpHack.move();
        checkForProblems();
    }
}
