/*
 * Owns the friendly drones: it creates and removes them and hands out tasks. moveActually advances
 * the regular-present repeat and every drone; moveVisually advances the kill repeat, which
 * destroys drones flagged readyToDie. Each task goes through getFreeDrone to the nearest drone
 * without a task. Drones call back into getRandomFriendlyPlanet and onDroneDeath, so a drone's
 * kill removes it from drones.
 */
package yio.tro.achikaps_bug.game.friendly;

import java.util.ArrayList;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class FriendlyDroneModel {

    public static final int REGULAR_PRESENT_FREQUENCY = 1200;
    FriendlyBaseManager friendlyBaseManager;
    public ArrayList<FriendlyDrone> drones;
    public RepeatYio<FriendlyDroneModel> repeatKillDrones;
    public RepeatYio<FriendlyDroneModel> repeatRegularPresents;


    public FriendlyDroneModel(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        drones = new ArrayList<>();

        initRepeats();
    }


    private void initRepeats() {
        // Every 600 ticks kills the flagged drones; a drone that delivers its initial present sets
        // this countdown to 1.
        repeatKillDrones = new RepeatYio<FriendlyDroneModel>(this, 600) {
            @Override
            public void performAction() {
                parent.killDroneThatAreReadyToDie();
            }
        };

        repeatRegularPresents = new RepeatYio<FriendlyDroneModel>(this, REGULAR_PRESENT_FREQUENCY) {
            @Override
            public void performAction() {
                parent.sendRegularPresent();
            }
        };
    }


    /**
     * Sends a present only when an entity is in friend status, a trading post has room, and a
     * drone without a task exists; it picks the drone nearest that post.
     */
    void sendRegularPresent() {
        if (!friendlyBaseManager.isAtLeastOneEntityInFriendStatus()) return;

        StoragePlanet tradingPost = findTradingPostWithFreeSpace();
        if (tradingPost == null) return;

        FriendlyDrone freeDrone = getFreeDrone(tradingPost.position);
        if (freeDrone == null) return;

        freeDrone.giveRegularPresent(tradingPost);
    }


    /**
     * Returns the first player planet that passes the isNot(8) check, is a trading post and can
     * fit more minerals, or null if none does.
     */
    StoragePlanet findTradingPostWithFreeSpace() {
        for (Planet planet : friendlyBaseManager.gameController.planetsModel.playerPlanets) {
            if (planet.isNot(8)) continue;

            StoragePlanet tradingPost = (StoragePlanet) planet;
            if (!tradingPost.isTradingPost()) continue;
            if (!tradingPost.canFitMoreMinerals()) continue;

            return tradingPost;
        }

        return null;
    }


    void killDroneThatAreReadyToDie() {
        // Iterates backward because each kill removes the drone from drones through onDroneDeath;
        // going forward would skip the element after each removal.
        for (int i = drones.size() - 1; i >= 0; i--) {
            FriendlyDrone friendlyDrone = drones.get(i);
            if (!friendlyDrone.readyToDie) continue;
            friendlyDrone.kill();
        }
    }


    public FriendlyDrone makeDrone(AbstractFriendlyPlanet friendlyPlanet) {
        FriendlyDrone friendlyDrone = new FriendlyDrone(this);
        friendlyDrone.setPosition(friendlyPlanet.position);
        // Starts the drawn position at the real one, so the new drone does not ease in from the
        // origin.
        friendlyDrone.setViewPositionByRealPosition();
        drones.add(friendlyDrone);
        return friendlyDrone;
    }


    void onEntityWantsMineral(FriendlyEntity friendlyEntity, Mineral roadMineral) {
        FriendlyDrone freeDrone = getFreeDrone(roadMineral.position);
        if (freeDrone == null) return;

        // The mineral is given to the drone before the task starts; with no free drone the request
        // is dropped.
        roadMineral.setOwner(freeDrone);
        freeDrone.setTask(friendlyEntity, roadMineral);
    }


    /**
     * Tries up to 50 random indices and may return null even when a live planet exists. nextInt
     * throws on a bound of zero, so planets must not be empty.
     */
    AbstractFriendlyPlanet getRandomFriendlyPlanet() {
        ArrayList<AbstractFriendlyPlanet> planets = friendlyBaseManager.planets;
        int size = planets.size();

        int c = 50;
        while (c > 0) {
            c--;
            int index = YioGdxGame.random.nextInt(size);
            AbstractFriendlyPlanet planet = planets.get(index);
            if (!planet.isAlive()) continue;
            return planet;
        }
        return null;
    }


    public void increaseNumberOfDrones(int target) {
        int size = drones.size();
        if (size >= target) return;

        while (drones.size() < target) {
            // makeDrone reads the planet's position, so it is only called when a live planet is
            // found.
            AbstractFriendlyPlanet planet = getRandomFriendlyPlanet();
            // Stops early when no live planet is found, so the count can stay below target.
            if (planet == null) break;
            makeDrone(planet);
        }
    }


    public void decreaseNumberOfDrones(int target) {
        if (drones.size() <= target) return;

        // Each killRandomDrone removes one drone through onDroneDeath, so the list shrinks and the
        // loop ends.
        while (drones.size() > target) {
            killRandomDrone();
        }
    }


    public void killRandomDrone() {
        if (drones.size() == 0) return;

        int index = YioGdxGame.random.nextInt(drones.size());
        FriendlyDrone friendlyDrone = drones.get(index);
        friendlyDrone.kill();
    }


    public void onEndCreation() {

    }


    /**
     * The null check lets the first candidate in despite minDistance starting at 0; ties keep the
     * earlier drone in the list.
     */
    public FriendlyDrone getFreeDrone(PointYio src) {
        FriendlyDrone bestDrone = null;
        double minDistance = 0;

        for (FriendlyDrone drone : drones) {

            if (drone.hasTask) continue;

            float distance = drone.position.distanceTo(src);

            if (bestDrone != null && distance >= minDistance) continue;

            // we got new best drone
            bestDrone = drone;
            minDistance = distance;
        }

        return bestDrone;
    }


    public void onDroneDeath(FriendlyDrone drone) {
        drones.remove(drone);
        // The explosion appears at the drone's drawn position, twice its drawn radius across.
        friendlyBaseManager.gameController.explosionController.makeExplosion(
                drone.viewPosition.x,
                drone.viewPosition.y,
                2 * drone.viewRadius,
                0.5f,
                10,
                3
        );
    }


    public void moveVisually() {
        repeatKillDrones.move();
    }


    public void moveActually() {
        repeatRegularPresents.move();
        // No drone is killed inside this loop; drone.move only sets the flag, and the kill happens
        // under moveVisually.
        for (FriendlyDrone cargoDrone : drones) {
            cargoDrone.move();
        }
    }
}
