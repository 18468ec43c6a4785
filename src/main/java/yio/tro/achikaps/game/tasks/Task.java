/*
 * Base for unit jobs driven by a repeating timer. After setUnit supplies the unit and game
 * controller, each move call advances repeatTryToComplete, which calls the subclass's commandUnit
 * on a schedule set by COMMAND_FREQUENCY until the task is finished. A task ends through
 * finishTask or cancelTask: both mark it finished and notify any owning quest, and cancelTask also
 * forces that quest to cancel. clear resets the shared state so one instance can be reused for
 * another unit.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.stuff.RepeatYio;

public abstract class Task {

    /**
     * Period handed to the repeat that drives commandUnit.
     */
    public static final int COMMAND_FREQUENCY = 10;

    public int type;
    protected boolean used;
    protected Unit unit;
    protected GameController gameController;
    protected Quest masterQuest;
    protected boolean finished;
    /**
     * Used by subclasses that must stop the unit first; doPhaseStop clears it once the unit has
     * settled.
     */
    protected boolean phaseStop;
    RepeatYio repeatTryToComplete;


    public Task() {
        createRepeatTryToComplete();
        initType();
        setUsed(true);
    }


    private void createRepeatTryToComplete() {
        repeatTryToComplete = new RepeatYio<Task>(this, COMMAND_FREQUENCY) {
            @Override
            public void performAction() {
                // Once finished, the repeat stops commanding the unit, even though move keeps
                // ticking it.
                if (parent == null) return;
                if (finished) return;
                parent.commandUnit();
            }
        };
    }


    public void cancelTask() {
        // Only a task with a quest touches that quest; finished is set either way.
        if (masterQuest != null) {
            masterQuest.forceCancel();
            notifyMasterQuestAboutTaskEnd();
        }
        finished = true;
    }


    public abstract void checkToUpdatePlanetPointer(Planet oldTarget, Planet replaceWith);


    /**
     * When the unit cannot continue along its way, this cancels the task and returns false, and
     * callers abandon the current step.
     */
    protected boolean checkUnitToMove() {
        if (!unit.checkToMoveAlongWay()) {
            cancelTask();
            return false;
        }
        return true;
    }


    public void clear() {
        finished = false;
        masterQuest = null;
        unit = null;
        phaseStop = false;
        // Resets the repeat's countdown so a reused task starts its timing afresh.
        repeatTryToComplete.setCountDown(1);
        clearSubTaskValues();
    }


    abstract void clearSubTaskValues();


    public abstract void commandUnit();


    /**
     * Takes several calls: a call that finds a way left only clears it, and phaseStop is cleared
     * once the way is empty and the unit stands on a planet.
     */
    protected void doPhaseStop() {
        if (!unit.isWayEmpty()) {
            unit.clearWay();
            return;
        }

        if (!unit.isOnPlanet()) return;

        phaseStop = false;
    }


    /**
     * Plans only when the unit reports it is ready. A failed search cancels the task and returns
     * false; otherwise it returns true, even when no search was made.
     */
    protected boolean findWayIfReady(Planet targetPlanet) {
        if (unit.isReadyToFindWayToPlanet(targetPlanet)) {
            if (!unit.tryToFindWayToPlanet(targetPlanet)) {
                cancelTask();
                return false;
            }
        }
        return true;
    }


    /**
     * Final, so every normal finish both marks the task and notifies the quest.
     */
    public final void finishTask() {
        finished = true;
        notifyMasterQuestAboutTaskEnd();
    }


    public abstract void guaranteedEndActions();


    public Quest getMasterQuest() {
        return masterQuest;
    }


    public boolean hasUnit() {
        return unit != null;
    }


    protected abstract void initType();


    public boolean isFinished() {
        return finished;
    }


    public abstract boolean isUnitBusy();


    public abstract boolean needsMineral(Mineral mineral);


    public abstract boolean needsPlanet(Planet planet);


    public void move() {
        // With no unit there is nothing to command, so a task stays idle until setUnit.
        if (unit == null) return;
        repeatTryToComplete.move();
    }


    public void notifyMasterQuestAboutTaskEnd() {
        if (masterQuest == null) return;
        masterQuest.notifyAboutTaskCompletion(unit);
    }


    protected abstract void onSetUnit();


    public void setMasterQuest(Quest masterQuest) {
        this.masterQuest = masterQuest;
    }


    /**
     * gameController must be set before onSetUnit, because subclasses use it there;
     * TaskDropMineralSomewhere passes it to its search.
     */
    public void setUnit(Unit unit) {
        this.unit = unit;
        this.gameController = unit.gameController;
        onSetUnit();
    }


    public void setUsed(boolean used) {
        this.used = used;
    }


    @Override
    public String toString() {
        // A trailing plus marks a finished task in text output, e.g. "TaskBringMineral+".
        if (isFinished()) {
            return getClass().getSimpleName() + "+";
        } else {
            return getClass().getSimpleName();
        }
    }
}
