/*
 * Drives a unit to bring one mineral of the type a requester planet asks for. A wave search from
 * the target finds a planet that can supply it, the mineral is reserved, and the unit walks there,
 * picks it up, walks to the target and drops it. Boolean phase flags form a state machine, and
 * commandUnit runs the handler of the first true flag. onSetUnit must run before commandUnit,
 * since it builds the search and starts the cycle.
 */
package yio.tro.achikaps_bug.game.tasks;

import yio.tro.achikaps_bug.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class TaskSupplyPlanet extends Task{

    RequesterPlanet targetPlanet;
    Planet sourcePlanet;
    Mineral sourceMineral;
    int mineralType;
    /**
     * After startCycle, at most one phase flag is true; when all are false, commandUnit finishes
     * the task.
     */
    boolean phaseGoToSource;
    boolean phaseTakeMineral;
    boolean phaseGoToTarget;
    boolean phaseDropMineral;
    WaveAlgorithm waveAlgorithmFindSource;
    RepeatYio repeatTryToTakeMineral;


    public TaskSupplyPlanet(Planet targetPlanet) {
        this.targetPlanet = (RequesterPlanet) targetPlanet;
        mineralType = ((RequesterPlanet)targetPlanet).getRequestedMineralType();
        initRepeats();
    }


    private void allPhasesFalse() {
        phaseGoToSource = false;
        phaseTakeMineral = false;
        phaseGoToTarget = false;
        phaseDropMineral = false;
    }


    private void initAlgorithms() {
        waveAlgorithmFindSource = new WaveAlgorithm(unit.gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                // The search accepts a planet only when canPlanetBeSupplier holds for this task's
                // target and mineral type.
                if (canPlanetBeSupplier(planet, TaskSupplyPlanet.this.targetPlanet, TaskSupplyPlanet.this.mineralType)) {
                    return planet;
                } else {
                    return null;
                }
            }
        };
    }


    /**
     * Rejects the target itself, any storage-to-storage transfer and any requester that itself
     * requests this type. Accepts a planet only if it has a free mineral of the type.
     */
    public static boolean canPlanetBeSupplier(Planet planet, Planet targetPlanet, int mineralType) {
        if (planet == targetPlanet) return false;
        if (planet instanceof StoragePlanet && targetPlanet instanceof StoragePlanet) return false;
        if (planet instanceof RequesterPlanet) {
            RequesterPlanet requesterPlanet = (RequesterPlanet) planet;
            if (requesterPlanet.isThisTypeRequested(mineralType)) {
                return false;
            }
        }
        if (planet.getFreeMineral(mineralType) == null) return false;

        return true;
    }


    private void initRepeats() {
        // takeMineral drives this through move(), which calls tryToTakeMineral on RepeatYio's
        // schedule, with 5 passed as its setting.
        repeatTryToTakeMineral = new RepeatYio<TaskSupplyPlanet>(this, 5) {
            @Override
            public void performAction() {
                parent.tryToTakeMineral();
            }
        };
    }


    @Override
    protected void onSetUnit() {
        // The search is built here because it needs unit.gameController, and startCycle needs the
        // search.
        unit.clearWay();
        initAlgorithms();
        startCycle();
    }


    @Override
    public void commandUnit() {
        if (phaseGoToSource) {
            goToSource();
        } else if (phaseTakeMineral) {
            takeMineral();
        } else if (phaseGoToTarget) {
            goToTarget();
        } else if (phaseDropMineral) {
            dropMineral();
        } else {
            finishTask();
        }
    }


    private void startCycle() {
        allPhasesFalse();
        phaseGoToSource = true;

        sourceMineral = null;
        // If the target is gone, the search starts from the unit's closest planet instead.
        if (targetPlanet != null) {
            sourcePlanet = waveAlgorithmFindSource.execute(targetPlanet);
        } else {
            sourcePlanet = waveAlgorithmFindSource.execute(unit.getClosestPlanet());
        }

        if (sourcePlanet == null) {
            // No supplier means nothing to carry, so the task ends at once.
            finishTask();
        } else {
            sourceMineral = sourcePlanet.getFreeMineral(mineralType);
            // Owning the mineral reserves it for this unit, and cancelActions releases it.
            // increasePrediction records the delivery on its way to the target.
            sourceMineral.setOwner(unit);
            targetPlanet.increasePrediction(sourceMineral.getType());
        }
    }


    private void goToSource() {
        if (unit.isReadyToFindWayToPlanet(sourcePlanet)) {
            unit.tryToFindWayToPlanet(sourcePlanet);
        }

        if (checkUnitToMove()) {
            // The task stays in this phase until the unit actually stands on the source planet.
            if (unit.getCurrentPlanet() != sourcePlanet) return;

            phaseGoToSource = false;
            phaseTakeMineral = true;
        }
    }


    @Override
    public void cancelActions() {
        super.cancelActions();
        if (sourceMineral != null) {
            sourceMineral.setOwner(null);
        }
    }


    private void takeMineral() {
        repeatTryToTakeMineral.move();

        // The task advances only after a pick-up attempt succeeds.
        if (unit.hasMineral()) {
            phaseTakeMineral = false;
            phaseGoToTarget = true;
        }
    }


    private void goToTarget() {
        if (unit.isReadyToFindWayToPlanet(targetPlanet)) {
            unit.tryToFindWayToPlanet(targetPlanet);
        }

        if (checkUnitToMove()) {
            if (unit.getCurrentPlanet() != targetPlanet) return;
            phaseGoToTarget = false;
            phaseDropMineral = true;
        }
    }


    private void dropMineral() {
        unit.tryToDropMineral();
        // The task finishes right after one drop attempt, whatever its outcome.
        finishTask();
    }


    private void tryToTakeMineral() {
        unit.tryToPickUpMineral(sourceMineral);
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPlanet, Planet newPlanet) {
        if (oldPlanet == sourcePlanet) {
            sourcePlanet = newPlanet;
        }
        if (oldPlanet == targetPlanet) {
            targetPlanet = (RequesterPlanet) newPlanet;
        }
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == sourcePlanet || planet == targetPlanet;
    }


    @Override
    public boolean isUnitBusy() {
        return !isComplete();
    }


    @Override
    public void endActions() {
        // Lowers the target's prediction count for the requested type.
        if (targetPlanet != null) {
            targetPlanet.decreasePrediction(mineralType);
        }
    }
}
