/*
 * Sets up a small fixed map of platforms, a storage filled with minerals and eight planned
 * planets. Then 25 build-workgroup units work through the plans while repeatSwap shuffles the
 * quest order. The finish check ends the test as soon as no planet plans remain, so it verifies
 * that the build queue empties even when quests are reordered.
 */
package yio.tro.achikaps.game.debug;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.game.quests.QuestController;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class TestBuildQueueSingle extends DebugTest {

    SpeedUpHack speedUpHack;
    /**
     * Remaining quest swaps. relocateQuests keeps swapping while this is zero or more, so a start
     * of 15 gives 16 swaps before it drops to -1.
     */
    int swapCount;
    RepeatYio<TestBuildQueueSingle> repeatSwap;


    public TestBuildQueueSingle(GameController gameController) {
        super(gameController);

        speedUpHack = new SpeedUpHack(gameController, 5);
        repeatSwap = new RepeatYio<TestBuildQueueSingle>(this, 120) {
            @Override
            public void performAction() {
                parent.relocateQuests();
            }
        };
    }


    private void relocateQuests() {
        if (swapCount < 0) return;
        QuestController questController = gameController.questController;
        int n = questController.getQuests().size();
        // With no quests nothing is swapped and swapCount is left unchanged.
        if (n == 0) return;

        // Both indices are drawn independently, so a and b may be equal.
        int a = YioGdxGame.random.nextInt(n);
        int b = YioGdxGame.random.nextInt(n);

        questController.relocateQuest(a, b);
        swapCount--;
    }


    private void spawnPlan(int type, int gridX, int gridY) {
        // Grid coordinates are turned into a real position, and the plan's parent is the closest
        // parent planet to that point.
        PointYio position = getRealPosition(gridX, gridY);
        gameController.planetsManager.buildPlanet(position, type, findClosestParentPlanet(null, position));
    }


    private void spawnPlanets() {
        spawnPlanet(0, 49, 50, false);
        // The cast requires spawnPlanet to return a StoragePlanet for type 8.
        StoragePlanet storage = (StoragePlanet) spawnPlanet(8, 49, 53, true);
        spawnPlanet(0, 49, 47, true);
        spawnPlanet(0, 49, 44, true);

        spawnPlan(1, 52, 48);
        spawnPlan(5, 52, 46);
        spawnPlan(3, 46, 48);
        spawnPlan(6, 47, 46);
        spawnPlan(9, 52, 44);
        spawnPlan(10, 46, 44);
        spawnPlan(7, 48, 42);
        spawnPlan(7, 51, 42);

        // The limit of 99 leaves room for the 85 minerals spawned below.
        storage.setMineralsLimit(99);

        spawnMinerals(storage, 1, 50);
        spawnMinerals(storage, 0, 20);
        spawnMinerals(storage, 4, 5);
        spawnMinerals(storage, 5, 5);
        spawnMinerals(storage, 3, 5);
    }


    @Override
    protected void begin() {
        GameRules.enemiesEnabled = false;
        spawnPlanets();
        gameController.cameraController.goToOptimalPosition();
        swapCount = 15;

        // Every unit is placed on a random linked planet and assigned to the build workgroup, so
        // all 25 work on plans.
        for (int i = 0; i < 25; i++) {
            UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet()).setWorkgroup(Workgroup.workgroupBuild);
        }
    }


    @Override
    public void debugActions() {
        super.debugActions();

        System.out.println("");
        System.out.println("units:");
        for (Unit unit : gameController.unitsManager.units) {
            System.out.println("unit = " + unit);
        }
        System.out.println("");

        System.out.println("platforms:");
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(0)) continue;
            planet.showPlanetInConsole();
        }
        System.out.println("");

        gameController.questController.showAllQuestsInConsole();

        speedUpHack.setRate(0);
    }


    @Override
    protected void initRepeatCheckToFinish() {
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                // The test ends at the first check that finds no planet plans.
                if (gameController.planetsManager.planetPlans.size() > 0) return;
                finish(0);
            }
        };
    }


    @Override
    protected void moveTest() {
        if (finished) return;

        repeatSwap.move();
        speedUpHack.move();
    }
}
