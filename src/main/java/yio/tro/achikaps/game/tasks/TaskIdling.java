/*
 * Drives a unit that has no assigned job: each commandUnit call advances a mineral check, and
 * while the unit carries nothing it keeps choosing a random walkable planet and pathing there.
 * When the check finds a mineral in hand, the task enters a stop phase handled by doPhaseStop,
 * then a drop phase that searches outward from the current planet for one that accepts the
 * mineral, walks there and drops it. The phase flags and currentWayTarget are shared by these
 * steps and are reset by clearSubTaskValues when the pooled task is reused.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.RepeatYio;

public class TaskIdling extends Task{

    /**
     * Built in onSetUnit, so it is null until a unit is set; it accepts only planets the unit may
     * drop to and that pass its quest permission.
     */
    WaveAlgorithm algorithmFindPlanetToDrop;
    /**
     * Holds the wander destination in the idle phase and the drop planet in the drop phase;
     * needsPlanet reports this planet in both.
     */
    Planet currentWayTarget;
    boolean phaseDropMineral;
    RepeatYio<TaskIdling> repeatCheckAboutMineral;
    RepeatYio<TaskIdling> repeatFindPlanetToDrop;


    public TaskIdling() {
        initRepeats();
    }


    private void findPlanetToDrop() {
        // The search starts from the unit's current planet, so a unit between planets waits for a
        // later repeat.
        if (!unit.isOnPlanet()) return;

        currentWayTarget = algorithmFindPlanetToDrop.execute(unit.getCurrentPlanet());

        // With no suitable planet the target stays null, so tryToDropMineral runs this search
        // again on a later call.
        if (currentWayTarget == null) return;

        unit.tryToFindWayToPlanet(currentWayTarget);

        logUnitFoundWayToDropMineral();
    }


    private void initRepeats() {
        repeatCheckAboutMineral = new RepeatYio<TaskIdling>(this, 12) {
            @Override
            public void performAction() {
                parent.checkAboutMineral();
            }
        };
        repeatFindPlanetToDrop = new RepeatYio<TaskIdling>(this, 6, 2) {
            @Override
            public void performAction() {
                parent.findPlanetToDrop();
            }
        };
    }


    private void logUnitFoundWayToDropMineral() {
        if (!DebugFlags.logEnabled) return;

        System.out.println(unit + " found way to " + currentWayTarget);
    }


    private void tryToDropMineral() {
        // Until a drop planet is known, each call only advances the search repeat.
        if (currentWayTarget == null) {
            repeatFindPlanetToDrop.move();
            return;
        }

        if (!unit.isWayEmpty()) {
            checkUnitToMove();
            return;
        }

        // On arrival the target is cleared whether or not the drop worked; a failed drop leaves
        // phaseDropMineral set, so the next call searches for another planet.
        if (unit.getCurrentPlanet() == currentWayTarget) {
            boolean dropped = unit.tryToDropMineral();
            currentWayTarget = null;
            if (dropped) phaseDropMineral = false;
        }
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPointer, Planet newPointer) {
        // do nothing
    }


    @Override
    void clearSubTaskValues() {
        phaseDropMineral = false;
        phaseStop = false;
        currentWayTarget = null;

        // Countdowns are restarted so a reused task does not carry over timing from its previous
        // unit.
        repeatCheckAboutMineral.setCountDown(1);
        repeatFindPlanetToDrop.setCountDown(2);
    }


    @Override
    public void commandUnit() {
        // Runs before the phase checks so a picked-up mineral is noticed in every phase.
        repeatCheckAboutMineral.move();

        if (phaseStop) {
            doPhaseStop();
            return;
        }

        if (phaseDropMineral) {
            tryToDropMineral();
            return;
        }

        unit.checkToMoveAlongWay();

        // A new random destination is chosen only once the previous way is used up and the unit
        // stands on a planet.
        if (unit.isWayEmpty() && unit.getCurrentPlanet() != null) {
            currentWayTarget = unit.gameController.planetsManager.getRandomWalkablePlanet();
            unit.gameController.planetsManager.pathFinder.findWay(unit.way, unit.getCurrentPlanet(), currentWayTarget);
        }
    }


    void checkAboutMineral() {
        if (!unit.hasMineral()) return;
        if (phaseStop) return;
        // The guards keep an ongoing stop or drop from being restarted and losing its chosen drop
        // planet.
        if (phaseDropMineral) return;

        // Both flags are set together: commandUnit handles the stop phase first and reaches the
        // drop phase only once phaseStop is false.
        phaseStop = true;
        phaseDropMineral = true;
        currentWayTarget = null;
    }


    @Override
    public void guaranteedEndActions() {
        // do nothing
    }


    @Override
    protected void initType() {
        type = 1;
    }


    @Override
    public boolean isUnitBusy() {
        // Carrying a mineral counts as busy even before checkAboutMineral has set the phases.
        return phaseDropMineral || phaseStop || unit.hasMineral();
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == currentWayTarget;
    }


    @Override
    protected void onSetUnit() {
        algorithmFindPlanetToDrop = new WaveAlgorithm(gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet currentPlanet) {
                if (!TaskIdling.this.unit.canDropMineralToPlanet(currentPlanet)) return null;
                if (!TaskIdling.this.unit.checkQuestPermission(currentPlanet)) return null;

                return currentPlanet;
            }
        };
    }


    @Override
    public String toString() {
        String s = getClass().getSimpleName();
        // Finished is checked first, so a finished task reads as finished even with phase flags
        // still set.
        if (isFinished()) return s + "[finished]";
        if (phaseStop) return s + "[phase stop]";
        if (phaseDropMineral) return s + "[phase drop]";
        return s;
    }
}
