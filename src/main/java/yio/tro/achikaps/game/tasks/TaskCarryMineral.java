/*
 * Moves a mineral from its base planet to the requester planet that applied for it. set stores the
 * mineral and takes its applicant as the target. setUnit then fixes the source from the mineral's
 * base, makes the target the mineral's owner and starts the first of four phases. Each commandUnit
 * call runs only the active phase: go to the source, pick up on a repeat, go to the target, then
 * drop and finish. canResetMineralOwner records whether that ownership still has to be undone when
 * the task ends without a drop.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.stuff.RepeatYio;

public class TaskCarryMineral extends Task {

    RequesterPlanet targetPlanet;
    Planet sourcePlanet;
    Mineral sourceMineral;
    /**
     * At most one is true at a time; each phase hands over to the next when its step completes.
     */
    boolean phaseGoToSource, phaseTakeMineral, phaseGoToTarget, phaseDropMineral;
    RepeatYio repeatTryToTakeMineral;
    /**
     * Set true by clear; a successful drop or cancelTask sets it false, so the owner is reset at
     * most once.
     */
    boolean canResetMineralOwner;


    public TaskCarryMineral() {
        initRepeats();
    }


    private void allPhasesFalse() {
        phaseGoToSource = false;
        phaseTakeMineral = false;
        phaseGoToTarget = false;
        phaseDropMineral = false;
    }


    /**
     * Prints a message when the mineral already lies on its requester, i.e. when source and target
     * would be the same planet.
     */
    private boolean debugCheckPlanetsEquals() {
        if (targetPlanet == sourceMineral.getBase()) {
            System.out.println("Detected bug in " + this + ". Target == source");
            return true;
        }
        return false;
    }


    /**
     * Ownership passes with a successful drop, so the owner is no longer reset and the mineral
     * reference is released; the task finishes even if the drop fails.
     */
    private void dropMineral() {
        unit.getStoredMineral();
        if (unit.tryToDropMineral()) {
            canResetMineralOwner = false;
            sourceMineral = null;
        }
        finishTask();
    }


    private void goToSource() {
        // Arriving on the source switches to the take phase.
        if (!findWayIfReady(sourcePlanet)) return;
        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() == sourcePlanet) {
            phaseGoToSource = false;
            phaseTakeMineral = true;
        }
    }


    private void goToTarget() {
        if (!findWayIfReady(targetPlanet)) return;
        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() == targetPlanet) {
            phaseGoToTarget = false;
            phaseDropMineral = true;
        }
    }


    private void initRepeats() {
        // Pickup attempts are paced by their own repeat rather than made on every command.
        repeatTryToTakeMineral = new RepeatYio<TaskCarryMineral>(this, 5) {
            @Override
            public void performAction() {
                parent.tryToTakeMineral();
            }
        };
    }


    private void takeMineral() {
        // The phase advances as soon as the unit holds any mineral, checked on every command.
        repeatTryToTakeMineral.move();
        if (unit.hasMineral()) {
            phaseTakeMineral = false;
            phaseGoToTarget = true;
        }
    }


    private void tryToTakeMineral() {
        unit.tryToPickUpMineral(sourceMineral);
    }


    @Override
    public void cancelTask() {
        // super sets finished and handles the quest; any carried mineral is then dropped where the
        // unit is, and the reservation is undone.
        super.cancelTask();

        // drop mineral that was picked up
        if (unit.hasMineral()) {
            unit.tryToDropMineral();
        }

        // reset owner
        if (sourceMineral != null) {
            sourceMineral.resetOwner();
            canResetMineralOwner = false;
            sourceMineral = null;
        }
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldTarget, Planet replaceWith) {
        if (oldTarget == sourcePlanet) {
            sourcePlanet = replaceWith;
        }
        if (oldTarget == targetPlanet) {
            // The replacement for the target must itself be a RequesterPlanet, or this cast throws
            // ClassCastException.
            targetPlanet = (RequesterPlanet) replaceWith;
        }
    }


    @Override
    void clearSubTaskValues() {
        sourcePlanet = null;
        targetPlanet = null;
        sourceMineral = null;
        canResetMineralOwner = true;
        allPhasesFalse();
        repeatTryToTakeMineral.setCountDown(1);
    }


    @Override
    public void commandUnit() {

        if (phaseGoToSource) {
            goToSource();
            return;
        }

        if (phaseTakeMineral) {
            takeMineral();
            return;
        }

        if (phaseGoToTarget) {
            goToTarget();
            return;
        }

        if (phaseDropMineral) {
            dropMineral();
            return;
        }

        // Reached only when no phase flag is set.
        finishTask();

    }


    public RequesterPlanet getTargetPlanet() {
        return targetPlanet;
    }


    @Override
    public void guaranteedEndActions() {
        // Undoes the ownership set in onSetUnit when neither a drop nor cancelTask has already
        // handled it.
        if (canResetMineralOwner) {
            sourceMineral.resetOwner();
            canResetMineralOwner = false;
        }

        if (targetPlanet == null) return;
    }


    @Override
    protected void initType() {
        type = 3;
    }


    @Override
    public boolean isUnitBusy() {
        return !isFinished();
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return mineral == sourceMineral;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == sourcePlanet || planet == targetPlanet;
    }


    /**
     * Needs set to have run first, since it reads sourceMineral and targetPlanet.
     */
    @Override
    protected void onSetUnit() {
        unit.clearWay();
        allPhasesFalse();
        phaseGoToSource = true;
        sourcePlanet = (Planet) sourceMineral.getBase();
        // The requester owns the mineral for the length of the trip.
        sourceMineral.setOwner(targetPlanet);
    }


    public void set(Mineral mineral) {
        this.sourceMineral = mineral;
        // The mineral's applicant becomes the target.
        this.targetPlanet = mineral.getApplicant();

        debugCheckPlanetsEquals();
    }

}
