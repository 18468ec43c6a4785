/*
 * Assigns a unit to a workable planet, walks it there, then keeps sending the planet work signals
 * for as long as the task lasts. While phaseGoToTarget is set, a repeat retries pathfinding and
 * cancels the task if no way exists; once the unit stands on the target, signals start on a repeat
 * whose frequency comes from the planet. onSetUnit assigns the unit to the planet and
 * guaranteedEndActions removes it, so the two stay paired.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps.stuff.RepeatYio;

public class TaskWorkOnPlanet extends Task{

    /**
     * Divisor that turns a planet's signal frequency into the repeat frequency in set.
     */
    public static final int SIGNAL_FREQUENCY = 10;

    WorkablePlanet targetPlanet;
    boolean phaseGoToTarget;
    boolean foundWay;
    RepeatYio<TaskWorkOnPlanet> repeatFindWay;
    RepeatYio<TaskWorkOnPlanet> repeatGiveSignal;


    public TaskWorkOnPlanet() {
        initRepeats();
    }


    private void giveSignal() {
        targetPlanet.onReceivedWorkSignal(unit);
        if (targetPlanet.isMotivated()) {
            // A motivated planet gets the repeat's countdown reset to 5 after each signal.
            repeatGiveSignal.setCountDown(5);
        }
    }


    private void goToTarget() {
        // Arrival ends the go phase; the rest of this call still runs, but the next commandUnit
        // starts signalling.
        if (unit.getCurrentPlanet() == targetPlanet) {
            unit.clearWay();
            phaseGoToTarget = false;
        }

        // foundWay latches once any way exists, so pathfinding stops being retried and the unit
        // just moves.
        if (!foundWay) {
            repeatFindWay.move();
            if (!unit.isWayEmpty()) {
                foundWay = true;
            }
            return;
        }

        if (!checkUnitToMove()) return;
    }


    private void initRepeats() {
        repeatFindWay = new RepeatYio<TaskWorkOnPlanet>(this, 20, 2) {
            @Override
            public void performAction() {
                parent.tryToFindWay();
            }
        };
        repeatGiveSignal = new RepeatYio<TaskWorkOnPlanet>(this, SIGNAL_FREQUENCY, 2) {
            @Override
            public void performAction() {
                parent.giveSignal();
            }
        };
        repeatGiveSignal.setIgnoreRefreshRate(true);
    }


    private void tryToFindWay() {
        unit.tryToFindWayToPlanet(targetPlanet);

        // An empty way right after a search means the target is unreachable, so the task is
        // cancelled.
        if (unit.isWayEmpty()) {
            cancelTask();
        }
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPointer, Planet newPointer) {
        if (oldPointer == targetPlanet) {
            // The cast throws if a replacement planet is not a WorkablePlanet.
            targetPlanet = (WorkablePlanet) newPointer;
        }
    }


    @Override
    void clearSubTaskValues() {
        repeatFindWay.setCountDown(2);
        repeatGiveSignal.setCountDown(2);
        targetPlanet = null;
        phaseGoToTarget = true;
        foundWay = false;
    }


    @Override
    public void commandUnit() {
        if (phaseGoToTarget) {
            goToTarget();
            return;
        }

        repeatGiveSignal.move();
    }


    @Override
    public void guaranteedEndActions() {
        targetPlanet.removeAssignedUnit(unit);
    }


    @Override
    protected void initType() {
        type = 7;
    }


    @Override
    public boolean isUnitBusy() {
        return false;
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == targetPlanet;
    }


    @Override
    protected void onSetUnit() {
        unit.clearWay();
        foundWay = false;
        targetPlanet.assignUnit(unit);
    }


    public void set(WorkablePlanet planet) {
        targetPlanet = planet;
        // Integer division: a planet frequency of 35 gives 3, and anything below 10 gives 0.
        repeatGiveSignal.setFrequency(planet.getSignalFrequency() / SIGNAL_FREQUENCY);
    }
}
