/*
 * Adds a periodic power check to planets. move() ticks repeatUpdatePowered, which calls
 * updatePoweredState at the pace of POWER_CHECK_FREQUENCY. That call decides from GameRules and
 * the cached list of nearby stations whether the planet is powered, and switches it off or back
 * on. The electricity map fills the cached list when the planet is built or moved, or lazily on
 * the first check while it is still null. Subclasses opt in by returning true from
 * isElectricityDependent.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.posmap.PosMapObjectYio;

/**
 * A planet that may need electricity. While electricity rules are on, an electricity dependent
 * planet is powered only when a living, fuelled power station is within REACH_RADIUS. Losing power
 * switches the planet off; getting it back switches it on again unless the player paused it.
 */
public abstract class ElectricPlanet extends Planet {

    public static final int POWER_CHECK_FREQUENCY = 30;

    public ArrayList<PosMapObjectYio> nearbyPowerStations;
    protected boolean powered;
    RepeatYio<ElectricPlanet> repeatUpdatePowered;


    public ElectricPlanet(GameController gameController) {
        super(gameController);
        nearbyPowerStations = null;
        // Starts powered, so a new planet runs until its first periodic check decides otherwise.
        powered = true;
        repeatUpdatePowered = new RepeatYio<ElectricPlanet>(this, POWER_CHECK_FREQUENCY) {
            @Override
            public void performAction() {
                parent.updatePoweredState();
            }
        };
    }


    private boolean isReachedByPowerStation() {
        // Filled lazily; if the electricity map still leaves it null, the planet counts as
        // unreached.
        if (nearbyPowerStations == null) updateNearbyPowerStations();
        if (nearbyPowerStations == null) return false;

        for (PosMapObjectYio posMapObjectYio : nearbyPowerStations) {
            // The list holds generic map objects, so anything that is not a power station is
            // skipped.
            if (!(posMapObjectYio instanceof PowerStation)) continue;
            PowerStation station = (PowerStation) posMapObjectYio;
            if (!station.isAlive()) continue;
            if (!station.isActive()) continue;
            // Being in the nearby list is not enough: the station must also lie within
            // PowerStation.REACH_RADIUS of this position.
            if (position.distanceTo(station.position) > PowerStation.REACH_RADIUS) continue;
            return true;
        }

        return false;
    }


    private boolean needsPower() {
        // With electricity rules off nothing needs power, so every planet counts as powered.
        if (!GameRules.electricityEnabled) return false;
        return isElectricityDependent();
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    public boolean isElectricityDependent() {
        return false;
    }


    public boolean isPowered() {
        return powered;
    }


    @Override
    public void move() {
        super.move();
        // In game mode 3 the periodic check never runs, so powered keeps its last value.
        if (gameController.gameMode == 3) return;

        repeatUpdatePowered.move();
    }


    /**
     * Only refreshes the sector of nearby stations: the power state itself follows on the next
     * periodic check, so planets built while a level loads are not switched off before its power
     * stations exist.
     */
    @Override
    public void onBuilt() {
        updateNearbyPowerStations();
    }


    @Override
    public void onSetPosition() {
        super.onSetPosition();
        updateNearbyPowerStations();
    }


    public void setPowered(boolean powered) {
        this.powered = powered;
    }


    public void updateNearbyPowerStations() {
        gameController.planetsManager.electricityMap.updateNearbyPowerStations(this);
    }


    public void updatePoweredState() {
        boolean poweredPrev = powered;
        powered = !needsPower() || isReachedByPowerStation();

        if (!powered) {
            // Kept off even if something else switched it on meanwhile.
            if (active) setActive(false);
            return;
        }

        // Only a change from unpowered to powered switches the planet on; while power holds, its
        // active state is left to other code.
        if (poweredPrev) return;
        // A paused planet stays off when power returns; with paused false and active false it is
        // switched back on.
        if (!paused && !active) setActive(true);
    }
}
