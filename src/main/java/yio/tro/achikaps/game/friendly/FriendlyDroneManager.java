/*
 * Owns the list of friendly drones, creates and removes them, and hands tasks to the nearest idle
 * one through getFreeDrone. Regular presents and candies are sent by repeats that are ticked in
 * moveActually together with drone movement; the repeat that removes drones flagged readyToDie is
 * ticked in moveVisually. When a drone dies, onDroneDeath removes it from drones and shows an
 * explosion.
 */
package yio.tro.achikaps.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class FriendlyDroneManager {

    /**
     * Period, in repeat ticks, between attempts to send a regular present.
     */
    public static final int REGULAR_PRESENT_FREQUENCY = 1200;

    FriendlyBaseManager friendlyBaseManager;
    public ArrayList<FriendlyDrone> drones;
    public RepeatYio<FriendlyDroneManager> repeatKillDrones;
    public RepeatYio<FriendlyDroneManager> repeatRegularPresents;
    public RepeatYio<FriendlyDroneManager> repeatSendCandies;


    public FriendlyDroneManager(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        drones = new ArrayList<>();

        initRepeats();
    }


    private void initRepeats() {
        // Periodic sweep for drones flagged readyToDie; FriendlyDrone shortens its countdown to 1
        // after an initial present.
        repeatKillDrones = new RepeatYio<FriendlyDroneManager>(this, 600) {
            @Override
            public void performAction() {
                parent.killDroneThatAreReadyToDie();
            }
        };

        repeatRegularPresents = new RepeatYio<FriendlyDroneManager>(this, REGULAR_PRESENT_FREQUENCY) {
            @Override
            public void performAction() {
                parent.sendRegularPresent();
            }
        };

        repeatSendCandies = new RepeatYio<FriendlyDroneManager>(this, 120) {
            @Override
            public void performAction() {
                parent.sendCandies();
            }
        };
    }


    /**
     * Passes true for skipFirstDrone, so the drone at index 0 is never sent with candy.
     */
    void sendCandies() {
        if (!friendlyBaseManager.isAtLeastOneEntityCrazy()) return;

        Planet candyPlanet = findPlanetForCandy();
        if (candyPlanet == null) return;

        FriendlyDrone fd = getFreeDrone(candyPlanet.position, true);
        if (fd == null) return;

        fd.giveCandy(candyPlanet);
    }


    /**
     * The random retry loop stops only because the check above found at least one valid planet
     * among playerPlanets.
     */
    Planet findPlanetForCandy() {
        if (!isThereAtLeastOnePlanetValidForCandy()) return null;

        Planet planet;
        while (true) {
            planet = friendlyBaseManager.gameController.planetsManager.getRandomPlayerPlanet();
            if (isPlanetValidForCandy(planet)) break;
        }

        return planet;
    }


    private boolean isThereAtLeastOnePlanetValidForCandy() {
        ArrayList<Planet> playerPlanets = friendlyBaseManager.gameController.planetsManager.playerPlanets;
        for (Planet planet : playerPlanets) {
            if (!isPlanetValidForCandy(planet)) continue;
            return true;
        }
        return false;
    }


    /**
     * Planets of type 13 or 37, and full planets, are rejected.
     */
    private boolean isPlanetValidForCandy(Planet planet) {
        if (planet.getType() == 13) return false;

        if (planet.getType() == 37) return false;

        if (!planet.canFitMoreMinerals()) return false;

        return true;
    }


    void sendRegularPresent() {
        if (!friendlyBaseManager.isAtLeastOneEntityInFriendStatus()) return;

        StoragePlanet tradingPost = findTradingPostWithFreeSpace();
        if (tradingPost == null) return;

        FriendlyDrone fd = getFreeDrone(tradingPost.position, false);
        if (fd == null) return;

        fd.giveRegularPresent(tradingPost);
    }


    /**
     * Returns the first type-8 trading post with free space in playerPlanets order; the cast
     * relies on that type check.
     */
    StoragePlanet findTradingPostWithFreeSpace() {
        GameController gameController = friendlyBaseManager.gameController;
        ArrayList<Planet> playerPlanets = gameController.planetsManager.playerPlanets;

        for (Planet planet : playerPlanets) {
            if (planet.isNot(8)) continue;

            StoragePlanet sp = (StoragePlanet) planet;
            if (!sp.isTradingPost()) continue;
            if (!sp.canFitMoreMinerals()) continue;

            return sp;
        }

        return null;
    }


    public void killRandomDrone() {
        if (drones.size() == 0) return;

        int index = YioGdxGame.random.nextInt(drones.size());
        drones.get(index).kill();
    }


    /**
     * Iterates backward because kill() reaches onDroneDeath, which removes the drone from drones;
     * going forward would skip the element after each removal.
     */
    void killDroneThatAreReadyToDie() {
        for (int i = drones.size() - 1; i >= 0; i--) {
            FriendlyDrone fd = drones.get(i);
            if (fd.readyToDie) {
                fd.kill();
            }
        }
    }


    public void onDroneDeath(FriendlyDrone friendlyDrone) {
        drones.remove(friendlyDrone);

        friendlyBaseManager.gameController.explosionManager.makeExplosion(
                friendlyDrone.viewPosition.x,
                friendlyDrone.viewPosition.y,
                friendlyDrone.viewRadius * 2,
                0.5f,
                10,
                3
        );
    }


    /**
     * The mineral is owned before the task starts, which claims it. With no idle drone, the
     * request is dropped.
     */
    void onEntityWantsMineral(FriendlyEntity fe, Mineral mineral) {
        FriendlyDrone fd = getFreeDrone(mineral.position, false);

        if (fd == null) return;

        mineral.setOwner(fd);
        fd.setTask(fe, mineral);
    }


    /**
     * Adds drones at random live friendly planets and stops early when none is found.
     */
    public void increaseNumberOfDrones(int amount) {
        if (drones.size() >= amount) return;

        while (drones.size() < amount) {
            AbstractFriendlyPlanet parent = getRandomFriendlyPlanet();
            if (parent == null) break;
            makeDrone(parent);
        }
    }


    /**
     * Each kill shrinks drones through onDroneDeath, which is what lets the loop end.
     */
    public void decreaseNumberOfDrones(int amount) {
        if (drones.size() <= amount) return;

        while (drones.size() > amount) {
            killRandomDrone();
        }
    }


    public void moveActually() {
        repeatRegularPresents.move();
        repeatSendCandies.move();
        moveDrones();
    }


    public void moveVisually() {
        repeatKillDrones.move();
    }


    private void moveDrones() {
        for (FriendlyDrone drone : drones) {
            drone.move();
        }
    }


    /**
     * Picks the idle drone closest by real position. indexOf is evaluated per drone only when
     * skipFirstDrone is set. Returns null if no drone is idle.
     */
    public FriendlyDrone getFreeDrone(PointYio near, boolean skipFirstDrone) {
        FriendlyDrone closestDrone = null;
        double minDistance = 0;

        for (FriendlyDrone drone : drones) {
            if (drone.hasTask) continue;
            if (skipFirstDrone && drones.indexOf(drone) == 0) continue;

            float currentDistance = drone.position.distanceTo(near);
            if (closestDrone == null || currentDistance < minDistance) {
                minDistance = currentDistance;
                closestDrone = drone;
            }
        }

        return closestDrone;
    }


    public FriendlyDrone makeDrone(AbstractFriendlyPlanet parent) {
        FriendlyDrone drone = new FriendlyDrone(this);
        drone.setPosition(parent.position);
        // Syncs the view position with the spawn point so the drone starts drawn at its real
        // location.
        drone.setViewPositionByRealPosition();
        drones.add(drone);

        return drone;
    }


    /**
     * Makes up to 50 random picks and returns null if none of them is alive, even when a live
     * planet exists.
     */
    AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        ArrayList<AbstractFriendlyPlanet> planets = friendlyBaseManager.planets;
        int size = planets.size();
        if (size == 0) return null;
        int maxWardrobe = 50;

        while (maxWardrobe > 0) {
            maxWardrobe--;

            AbstractFriendlyPlanet parent = planets.get(YioGdxGame.random.nextInt(size));

            if (parent.isAlive()) return parent;
        }

        return null;
    }


    public void onEndCreation() {

    }
}
