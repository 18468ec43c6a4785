/*
 * WorkablePlanet is the base for planets that units are assigned to work at, and it tracks those
 * units in assignedWorkers. Deactivation can be delayed: setReadyToDeactivate arms a countdown,
 * move advances it only while the flag is set, and when it fires the planet goes inactive. Going
 * inactive finishes the task of every assigned unit.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.stuff.RepeatYio;

public abstract class WorkablePlanet extends MotivatedPlanet {

    /**
     * Only stored as the starting signalFrequency; subclasses and callers read it through
     * getSignalFrequency.
     */
    public static final int DEFAULT_SIGNAL_FREQUENCY = 300;
    public static final int DEACTIVATE_DELAY = 150;


    public ArrayList<Unit> assignedWorkers;
    int signalFrequency;
    boolean readyToDeactivate;
    /**
     * When the countdown fires, it deactivates the planet and clears the flag, so it fires once
     * for each arming.
     */
    RepeatYio<WorkablePlanet> repeatCheckToDeactivate = new RepeatYio<WorkablePlanet>(this, DEACTIVATE_DELAY) {
        @Override
        public void performAction() {
            parent.setActive(false);
            parent.readyToDeactivate = false;
        }
    };


    public WorkablePlanet(GameController gameController) {
        super(gameController);
        assignedWorkers = new ArrayList<>();
        signalFrequency = DEFAULT_SIGNAL_FREQUENCY;
        readyToDeactivate = false;
    }


    public void assignUnit(Unit worker) {
        Yio.addByIterator(assignedWorkers, worker);
    }


    public int getAssignWorkPriority() {
        return 10;
    }


    public int getSignalFrequency() {
        return signalFrequency;
    }


    public boolean hasWorkToDo() {
        // An inactive planet, or one with no room for more minerals, reports no work, whatever
        // units are assigned.
        return active && canFitMoreMinerals();
    }


    @Override
    public boolean isWorkable() {
        return true;
    }


    @Override
    public void move() {
        super.move();

        // The countdown is frozen while the flag is false, so it resumes from where it stopped
        // once the flag is set again.
        if (readyToDeactivate) {
            repeatCheckToDeactivate.move();
        }
    }


    public abstract void onReceivedWorkSignal(Unit unit);


    public void removeAssignedUnit(Unit worker) {
        Yio.removeByIterator(assignedWorkers, worker);
    }


    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        if (!active) {
            // Walks from the end so the loop stays valid if finishing a task removes that unit
            // from assignedWorkers.
            for (int i = assignedWorkers.size() - 1; i >= 0; i--) {
                Unit unit = assignedWorkers.get(i);
                unit.getTask().finishTask();
            }
        }
    }


    public void setReadyToDeactivate(boolean readyToDeactivate) {
        this.readyToDeactivate = readyToDeactivate;
        // The countdown is reset even when the flag is cleared, so the next arming always waits
        // the full 150 moves.
        repeatCheckToDeactivate.setCountDown(DEACTIVATE_DELAY);
    }


    public void setSignalFrequency(int signalFrequency) {
        this.signalFrequency = signalFrequency;
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* Assigned workers: " + assignedWorkers.size());
    }
}
