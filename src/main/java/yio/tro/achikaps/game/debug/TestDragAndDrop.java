/*
 * Debug scenario that moves minerals around a fixed cluster of planets. begin() builds the layout
 * and stores startPlanet and endPlanet, fills startPlanet with random minerals and spawns 15 idle
 * units. On each drag tick, one free unit gets a bring-mineral task. Empty target planets are
 * supplied from startPlanet, and stocked ones send minerals on to endPlanet. The test finishes
 * once endPlanet is full, which makes every mineral pass through an intermediate planet first.
 */
package yio.tro.achikaps.game.debug;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitFactory;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.tasks.Task;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.RepeatYio;

public class TestDragAndDrop extends DebugTest{

    Planet startPlanet, endPlanet;
    RepeatYio<TestDragAndDrop> repeatDragCommand;
    SpeedUpHack speedUpHack;

    public TestDragAndDrop(GameController gameController) {
        super(gameController);
        speedUpHack = new SpeedUpHack(gameController, 50);
        repeatDragCommand = new RepeatYio<TestDragAndDrop>(this, 60) {
            @Override
            public void performAction() {
                parent.dragCommand();
            }
        };
    }


    @Override
    protected void begin() {
        // A static rules flag, so enemies stay disabled after this test ends.
        GameRules.enemiesEnabled = false;
        spawnPlanets();

        // The loop depends on spawnPlanets having already set startPlanet's limit to 100, so it
        // creates minerals until that limit is reached.
        int[] mineralSet = {0, 1, 3, 4, 5};
        while (startPlanet.canFitMoreMinerals()) {
            int mineralType = mineralSet[YioGdxGame.random.nextInt(mineralSet.length)];
            MineralFactory.createMineral(gameController, mineralType, startPlanet);
        }

        for (int i = 0; i < 15; i++) {
            // Units start on random linked planets and are forced idle, so getFreeUnit can hand
            // them drag tasks.
            Unit unit = UnitFactory.createUnit(gameController, gameController.planetsManager.getRandomLinkedPlanet());
            unit.setWorkgroup(Workgroup.workgroupIdle);
        }
    }


    private void spawnPlanets() {
        spawnPlanet(0, 50, 51, true);
        spawnPlanet(0, 46, 47, true);
        Planet p1 = spawnPlanet(0, 54, 47, true);

        Planet p3 = spawnPlanet(0, 49, 43, true);
        // Only this pair is linked explicitly here.
        Planet.linkPlanets(p1, p3);

        startPlanet = spawnPlanet(8, 50, 53, true);
        spawnPlanet(0, 59, 47, true);
        spawnPlanet(0, 41, 47, true);
        spawnPlanet(0, 49, 40, true);

        spawnPlanet(1, 41, 49, true);
        spawnPlanet(3, 38, 47, true);
        spawnPlanet(5, 41, 45, true);

        spawnPlanet(6, 59, 49, true);
        spawnPlanet(9, 62, 47, true);
        spawnPlanet(7, 59, 45, true);

        spawnPlanet(10, 52, 42, true);

        endPlanet = spawnPlanet(0, 47, 39, true);

        // The limit on startPlanet caps how many minerals begin() creates; the limit on endPlanet
        // sets the finish condition checked in initRepeatCheckToFinish.
        startPlanet.setMineralsLimit(100);
        endPlanet.setMineralsLimit(100);
    }


    @Override
    protected void moveTest() {
        // After finish, neither the drag commands nor the speed-up run any more.
        if (finished) return;

        repeatDragCommand.move();
        speedUpHack.move();
    }


    /**
     * Returns the first non-busy unit in list order, or null when all are busy, in which case the
     * drag tick does nothing.
     */
    private Unit getFreeUnit() {
        for (Unit unit : gameController.unitsManager.units) {
            if (!unit.isBusy()) return unit;
        }
        return null;
    }


    /**
     * Rejection sampling: redraws until the planet is neither the source nor the sink.
     */
    private Planet getRandomTargetPlanet() {
        while (true) {
            Planet planet = gameController.planetsManager.getRandomLinkedPlanet();
            if (planet == startPlanet) continue;
            if (planet == endPlanet) continue;
            return planet;
        }
    }


    private void dragCommand() {
        Unit unit = getFreeUnit();
        if (unit == null) return;

        Planet targetPlanet = getRandomTargetPlanet();
        Mineral mineral;
        Task task;

        // A stocked target is treated as a relay. One of its free minerals goes on to endPlanet,
        // and the acceptsMineral check still tests the target planet, not endPlanet.
        if (targetPlanet.getStoredMinerals().size() > 0) {
            mineral = getFreeMineralFromPlanet(targetPlanet);
            if (mineral == null) return;
            if (!targetPlanet.acceptsMineral(mineral.getType())) return;

            task = UseTaskManager.getInstance().getTaskBringMineral(mineral, endPlanet, null);
            unit.setTask(task);
        } else {
            // An empty target is refilled from startPlanet with a mineral type it accepts;
            // otherwise this tick is skipped.
            mineral = getFreeMineralFromPlanet(startPlanet);
            if (mineral == null) return;
            if (!targetPlanet.acceptsMineral(mineral.getType())) return;

            task = UseTaskManager.getInstance().getTaskBringMineral(mineral, targetPlanet, null);
            unit.setTask(task);
        }
    }


    private Mineral getFreeMineralFromPlanet(Planet planet) {
        // This check guarantees the random loop below can terminate. It also avoids nextInt(0),
        // which throws on an empty list.
        if (!hasPlanetFreeMineral(planet)) return null;

        ArrayList<Mineral> list = planet.getStoredMinerals();
        while (true) {
            Mineral mineral = list.get(YioGdxGame.random.nextInt(list.size()));
            if (!mineral.isFree()) continue;
            return mineral;
        }
    }


    private boolean hasPlanetFreeMineral(Planet planet) {
        for (Mineral mineral : planet.getStoredMinerals()) {
            if (mineral.isFree()) return true;
        }
        return false;
    }


    @Override
    protected void initRepeatCheckToFinish() {
        // Each tick it finishes the test once endPlanet can hold no more minerals.
        // TestDragAndDrop.this is needed because a bare this here is the RepeatYio.
        repeatCheckToFinish = new RepeatYio<DebugTest>(this, 60) {
            @Override
            public void performAction() {
                if (!endPlanet.canFitMoreMinerals()) TestDragAndDrop.this.finish(0);
            }
        };
    }
}
