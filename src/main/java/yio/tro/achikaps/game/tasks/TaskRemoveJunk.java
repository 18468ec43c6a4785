/*
 * Sends a unit to a planet to pick up a junk mineral for a quest, then replaces itself with a
 * drop-somewhere task from the pool so the unit gets rid of it. set must run before the unit is
 * attached, because onSetUnit marks the mineral as owned by the unit; guaranteedEndActions
 * releases that ownership.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.quests.Quest;

public class TaskRemoveJunk extends Task{

    Mineral junkMineral;
    Planet targetPlanet;


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPointer, Planet newPointer) {
        // Follows a planet that was replaced so the task still targets, and reports, the right
        // one.
        if (oldPointer == targetPlanet) {
            targetPlanet = newPointer;
        }
    }


    @Override
    void clearSubTaskValues() {
        targetPlanet = null;
        junkMineral = null;
    }


    @Override
    public void commandUnit() {
        if (phaseStop) {
            doPhaseStop();
            return;
        }

        goTakeMineral();
    }


    @Override
    public void guaranteedEndActions() {
        junkMineral.resetOwner();
    }


    @Override
    protected void initType() {
        type = 6;
    }


    @Override
    public boolean isUnitBusy() {
        return !isFinished();
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return mineral == junkMineral;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return planet == targetPlanet;
    }


    @Override
    protected void onSetUnit() {
        // The stop phase runs before any walking toward the junk starts.
        phaseStop = true;
        junkMineral.setOwner(unit);
    }


    private void goTakeMineral() {
        // Nothing else happens until a way to the target is ready and the unit has finished moving
        // along it.
        if (!findWayIfReady(targetPlanet)) return;

        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() == targetPlanet) {
            // The task finishes after arrival whether or not the pickup succeeded.
            unit.tryToPickUpMineral(junkMineral);
            finishTask();
            unit.setTask(UseTaskManager.getInstance().getTaskDropMineralSomewhere());
        }
    }


    public void set(Planet targetPlanet, Mineral junkMineral, Quest masterQuest) {
        this.targetPlanet = targetPlanet;
        this.junkMineral = junkMineral;
        setMasterQuest(masterQuest);
    }
}
