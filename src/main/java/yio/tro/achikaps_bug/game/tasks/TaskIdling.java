/*
 * Drives a unit that has no other job. The unit walks to randomly chosen walkable planets until a
 * repeating check notices it carrying a mineral. That check switches the task into its stop and
 * drop phases. A second repeat then runs a wave search outward from the unit's current planet for
 * a planet that takes the drop and passes the quest permission check. currentWayTarget holds
 * either the wander destination or the drop destination. After a failed drop it is cleared, so the
 * search runs again.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps_bug.game.debug.DebugFlags;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TaskIdling extends Task{

    Planet currentWayTarget;
    boolean phaseDropMineral;
    RepeatYio<TaskIdling> repeatCheckAboutMineral;
    RepeatYio<TaskIdling> repeatFindPlanetToDrop;
    WaveAlgorithm algorithmFindPlanetToDrop;


    public TaskIdling() {
        initRepeats();
    }


    @Override
    protected void initType() {
        type = 1;
    }


    @Override
    void clearSubTaskValues() {
        phaseDropMineral = false;
        phaseStop = false;
        currentWayTarget = null;
        repeatCheckAboutMineral.setCountDown(1);
        repeatFindPlanetToDrop.setCountDown(2);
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


    @Override
    protected void onSetUnit() {
        // Built here rather than in the constructor because the suitability test reads unit, which
        // is only known once a unit is set; returning null rejects a planet.
        algorithmFindPlanetToDrop = new WaveAlgorithm(gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                if (!unit.canDropMineralToPlanet(planet)) return null;
                if (!unit.checkQuestPermission(planet)) return null;
                return planet;
            }
        };
    }


    @Override
    public void commandUnit() {
        // Runs before the phase checks so the mineral check keeps ticking in every phase;
        // checkAboutMineral itself ignores calls made while a phase is active.
        repeatCheckAboutMineral.move();

        if (phaseStop) {
            doPhaseStop();
            return;
        }

        // Only reached while phaseStop is false, so a mineral found while idling is delivered only
        // after the stop phase has ended.
        if (phaseDropMineral) {
            tryToDropMineral();
            return;
        }

        unit.checkToMoveAlongWay();
        // A new random destination is picked only when the previous way is used up and the unit
        // stands on a planet, which the path search needs as its start.
        if (unit.isWayEmpty() && unit.getCurrentPlanet() != null) {
            currentWayTarget = unit.gameController.planetsModel.getRandomWalkablePlanet();
            unit.gameController.planetsModel.pathFinder.findWay(unit.way, unit.getCurrentPlanet(), currentWayTarget);
        }
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {

    }


    @Override
    public boolean isUnitBusy() {
        return phaseDropMineral || phaseStop || unit.hasMineral();
    }


    void checkAboutMineral() {
        if (!unit.hasMineral()) return;
        if (phaseStop) return;
        if (phaseDropMineral) return;

        // phase transition
        phaseStop = true;
        phaseDropMineral = true;
        currentWayTarget = null;
    }


    private void tryToDropMineral() {
        if (currentWayTarget == null) {
            repeatFindPlanetToDrop.move();
        } else {
            if (!unit.isWayEmpty()) {
                checkUnitToMove();
            } else {
                if (unit.getCurrentPlanet() == currentWayTarget) {
                    boolean dropResult = unit.tryToDropMineral();
                    // Cleared whether or not the drop worked, so after a failed drop
                    // phaseDropMineral stays set and the next repeat searches again.
                    currentWayTarget = null;

                    if (dropResult) {
                        // mineral dropped, leave the drop phase
                        phaseDropMineral = false;
                    }
                }
            }
        }
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        // True for the wander destination as well as for the drop destination, since both live in
        // this field.
        return planet == currentWayTarget;
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    private void findPlanetToDrop() {
        if (!unit.isOnPlanet()) return;

        // Stays null when no planet suits, and the next firing of the repeat tries again.
        currentWayTarget = algorithmFindPlanetToDrop.execute(unit.getCurrentPlanet());

        if (currentWayTarget != null) {
            unit.tryToFindWayToPlanet(currentWayTarget);
            logUnitFoundWayToDropMineral();
        }
    }


    private void logUnitFoundWayToDropMineral() {
        if (!DebugFlags.logEnabled) return;
        System.out.println(unit + " found way to " + currentWayTarget);
    }


    @Override
    public void guaranteedEndActions() {

    }


    @Override
    public String toString() {
        String strRes = getClass().getSimpleName();

        if (isFinished()) {
            strRes += "[finished]";
        } else if (phaseStop) {
            strRes += "[phase stop]";
        } else if (phaseDropMineral) {
            strRes += "[phase drop]";
        }

        return strRes;
    }
}
