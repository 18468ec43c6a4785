/*
 * Owns every cargo drone and a second list of the drones without a task. The game calls
 * moveActually each tick; it moves every drone and drives three repeats that advance drone tasks,
 * hand out new carry tasks and recompute the drone cap from the count of player planets. Drones
 * report back through onDroneBecameBusy, onDroneBecameFree and onDroneDeath, so that freeDrones
 * stays a subset of drones.
 */
package yio.tro.achikaps.game.cargo_drones;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.CargoStation;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.workgroups.Workgroup;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class CargoDronesManager implements SavableYio, RestorableYio {

    /**
     * freeDrones holds the drones in drones whose hasTask is false; getFreeDrone searches only
     * this list.
     */
    GameController gameController;
    public ArrayList<CargoDrone> drones;
    public ArrayList<CargoDrone> freeDrones;
    /**
     * Stays 0 until updateMaxDronesQuantity first runs, so canBuildMoreDrones is false before
     * then.
     */
    private int maxDronesQuantity;
    RepeatYio<CargoDronesManager> repeatMoveTasks;
    RepeatYio<CargoDronesManager> repeatAskForTask;
    RepeatYio<CargoDronesManager> repeatUpdateMaxQuantity;
    boolean droneSpeedUpgradeActivated;


    public CargoDronesManager(GameController gameController) {
        this.gameController = gameController;
        drones = new ArrayList<>();
        freeDrones = new ArrayList<>();
        droneSpeedUpgradeActivated = false;
        initRepeats();
    }


    /**
     * The repeats are built with 10, 120 and 600, which sets the cadence for task progress, task
     * assignment and cap updates.
     */
    private void initRepeats() {
        repeatMoveTasks = new RepeatYio<CargoDronesManager>(this, 10) {
            @Override
            public void performAction() {
                parent.moveDroneTasks();
            }
        };

        repeatAskForTask = new RepeatYio<CargoDronesManager>(this, 120) {
            @Override
            public void performAction() {
                parent.askForTask();
            }
        };

        repeatUpdateMaxQuantity = new RepeatYio<CargoDronesManager>(this, 600) {
            @Override
            public void performAction() {
                parent.updateMaxDronesQuantity();
            }
        };
    }


    public void moveVisually() {

    }


    public void moveActually() {
        for (CargoDrone drone : drones) {
            drone.move();
        }

        repeatMoveTasks.move();
        repeatAskForTask.move();
        repeatUpdateMaxQuantity.move();
    }


    /**
     * Iterating from the end keeps indices valid if a drone leaves drones during the pass.
     */
    void moveDroneTasks() {
        for (int i = drones.size() - 1; i >= 0; i--) {
            drones.get(i).moveTask();
        }
    }


    /**
     * The explosion is twice the drone's current view radius and sits at its drawn position.
     */
    public void onDroneDeath(CargoDrone drone) {
        drones.remove(drone);
        freeDrones.remove(drone);

        gameController.explosionManager.makeExplosion(drone.viewPosition.x, drone.viewPosition.y, drone.viewRadius * 2, 0.5f, 10, 3);
    }


    public void onDroneBecameFree(CargoDrone drone) {
        freeDrones.add(drone);
    }


    public void onDroneBecameBusy(CargoDrone drone) {
        freeDrones.remove(drone);
    }


    public int getNumberOfAliveDrones() {
        int counter = 0;
        for (CargoDrone drone : drones) {
            if (!drone.isAlive()) continue;
            counter++;
        }

        return counter;
    }


    /**
     * Does nothing when gameMode is 3. The first drone that gets no mineral, or a mineral without
     * an applicant, ends the whole pass, so later idle drones wait for the next round.
     */
    private void askForTask() {
        if (gameController.gameMode == 3) return;

        for (CargoDrone drone : drones) {
            if (drone.hasTask) continue;

            Mineral mineral = Workgroup.workgroupCarry.carryMineralFinder.performRequestQueueSearch(drone.position);
            if (mineral == null) return;
            if (!mineral.hasApplicant()) return;
            drone.setTask(mineral, mineral.getApplicant());
        }
    }


    /**
     * Returns the free drone nearest to the given point; on equal distances the earlier one in the
     * list wins. Returns null when none is free.
     */
    public CargoDrone getFreeDrone(PointYio appointment) {
        if (freeDrones.size() == 0) return null;
        CargoDrone output = null;
        double distance = 0;

        for (CargoDrone drone : freeDrones) {
            double currentDistance = drone.position.distanceTo(appointment);

            if (output != null) {
                if (currentDistance >= distance) continue;
            }

            output = drone;
            distance = currentDistance;
        }

        return output;
    }


    public boolean canBuildMoreDrones() {
        return drones.size() < maxDronesQuantity;
    }


    /**
     * The drone is added to freeDrones directly: hasTask starts false, so setHasTask(false) would
     * return early and never register it.
     */
    public CargoDrone makeDrone(CargoStation parent) {
        CargoDrone drone = new CargoDrone(this);
        drone.setParent(parent);

        drones.add(drone);
        freeDrones.add(drone);

        return drone;
    }


    /**
     * kill removes the drone from drones, so iterating backward keeps the loop correct.
     */
    public void killDrones(CargoStation parent) {
        for (int i = drones.size() - 1; i >= 0; i--) {
            CargoDrone drone = drones.get(i);
            if (drone.parent != parent) continue;
            drone.kill();
        }
    }


    public void onEndCreation() {
        updateMaxDronesQuantity();
    }


    public void onPalaceBuilt() {
        updateMaxDronesQuantity();
        notifyCargoStationsAboutPalace();
    }


    /**
     * Existing drones recompute their step length; drones created later read the flag in their
     * constructor.
     */
    public void onDroneSpeedUpgradeResearched() {
        droneSpeedUpgradeActivated = true;
        for (CargoDrone drone : drones) {
            drone.updateMaxStepDelta();
        }
    }


    /**
     * Counts alive player planets for which isNot(13) is false. It returns 0 when planetsManager
     * is still null.
     */
    private int countNumberOfPalaces() {
        if (gameController.planetsManager == null) return 0;

        int counter = 0;
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(13)) continue;
            if (!planet.isAlive()) continue;
            counter++;
        }

        return counter;
    }


    private void notifyCargoStationsAboutPalace() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(27)) continue;
            // This cast relies on planets that pass the isNot(27) test being CargoStation
            // instances.
            CargoStation station = (CargoStation) planet;
            station.onPalaceBuilt();
        }
    }


    /**
     * Starts at 10 and adds 5, 4, 3, 2 for successive counted planets, then 1 for each further
     * one. Example: 3 give 10+5+4+3 = 22, and 7 give 10+5+4+3+2+1+1 = 26.
     */
    public void updateMaxDronesQuantity() {
        maxDronesQuantity = 10;
        int numberOfPalaces = countNumberOfPalaces();
        for (int i = 0; i < numberOfPalaces; i++) {
            maxDronesQuantity += Math.max(1, 5 - i);
        }
    }


    public int getMaxDronesQuantity() {
        return maxDronesQuantity;
    }


    /**
     * Each drone is saved as a child named "w" under "drones".
     */
    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("nothing", 0);
        node.addChild("speed_upgrade", false);
        NodeYio<String, String> dronesNode = node.addChild("drones");
        for (CargoDrone drone : drones) {
            NodeYio<String, String> droneNode = dronesNode.addChild("w");
            drone.saveTo(droneNode);
        }
    }


    /**
     * Only the upgrade flag is restored here; the "drones" child is not read in this method.
     */
    @Override
    public void loadFrom(NodeYio<String, String> node) {
        droneSpeedUpgradeActivated = node.getChild("speed_upgrade").getBooleanValue();
    }


    @Override
    public void updateReferences() {

    }
}
