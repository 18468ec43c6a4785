/*
 * Gets rid of the mineral a unit carries by finding any planet that accepts it. The task first
 * stops the unit, then on a repeat runs a wave search from the unit's planet for a planet that
 * accepts the drop and passes the quest permission check. The unit travels there and drops; if the
 * drop fails, the search starts again. The search object is built in onSetUnit because its filter
 * needs the unit.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.algorithms.WaveAlgorithm;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.RepeatYio;

public class TaskDropMineralSomewhere extends Task {

    /**
     * Planet being travelled to; null while a search is still pending.
     */
    Planet currentWayTarget;
    RepeatYio<TaskDropMineralSomewhere> repeatFindPlanetToDrop;
    WaveAlgorithm algorithmFindPlanetToDrop;


    public TaskDropMineralSomewhere() {
        createRepeatFindPlanetToDrop();
    }


    private void createRepeatFindPlanetToDrop() {
        repeatFindPlanetToDrop = new RepeatYio<TaskDropMineralSomewhere>(this, 6, 2) {
            @Override
            public void performAction() {
                parent.findPlanetToDrop();
            }
        };
    }


    private void findPlanetToDrop() {
        // Searches only from a planet, so a unit in transit waits for a later repeat.
        if (!unit.isOnPlanet()) return;

        currentWayTarget = algorithmFindPlanetToDrop.execute(unit.getCurrentPlanet());
        // No suitable planet found: the target stays null and the repeat tries again later.
        if (currentWayTarget == null) return;

        unit.tryToFindWayToPlanet(currentWayTarget);
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldTarget, Planet replaceWith) {
        // empty
    }


    @Override
    void clearSubTaskValues() {
        currentWayTarget = null;
        // Every reuse starts with a stop phase, so the unit abandons any earlier way before the
        // first search.
        phaseStop = true;
        repeatFindPlanetToDrop.setCountDown(2);
    }


    @Override
    public void commandUnit() {
        if (phaseStop) {
            doPhaseStop();
            return;
        }

        if (currentWayTarget == null) {
            repeatFindPlanetToDrop.move();
            return;
        }

        // While a way remains, the unit keeps moving; if it cannot, the task is cancelled.
        if (!unit.isWayEmpty()) {
            checkUnitToMove();
            return;
        }

        // On arrival the target is cleared either way, so a failed drop leads to a fresh search
        // instead of a retry at the same planet.
        if (unit.getCurrentPlanet() == currentWayTarget) {
            boolean okay = unit.tryToDropMineral();
            currentWayTarget = null;
            if (okay) {
                finishTask();
            }
        }
    }


    @Override
    public void guaranteedEndActions() {
        // empty
    }


    @Override
    protected void initType() {
        type = 4;
    }


    @Override
    public boolean isUnitBusy() {
        return !isFinished();
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        // Only the current destination counts as needed.
        return planet == currentWayTarget;
    }


    @Override
    protected void onSetUnit() {
        // Built per unit; a planet is accepted only if the unit can drop on it and has quest
        // permission for it.
        algorithmFindPlanetToDrop = new WaveAlgorithm(gameController, this) {
            @Override
            public Planet returnPlanetIfSuits(Planet planet) {
                if (unit.canDropMineralToPlanet(planet)) {
                    if (unit.checkQuestPermission(planet)) {
                        return planet;
                    }
                }
                return null;
            }
        };

        if (unit.hasMineral()) {
            // Clears the carried mineral's applicant, because the mineral now goes to whatever
            // planet the search finds.
            unit.getStoredMineral().resetApplicant();
        }
    }
}
