/*
 * Carries one mineral from the planet it sits on to a target planet on behalf of a quest. set
 * records the mineral, target and quest, makes the quest the mineral's owner, and takes the
 * mineral's base as the source. commandUnit runs two phases switched by takenMineral: go to the
 * source and pick up, then go to the target, drop and finish. If the target is a PlanetPlan and
 * the search leaves the way empty, the unit heads for the plan's built parent instead.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.stuff.RepeatYio;

public class TaskBringMineral extends Task {

    Planet sourcePlanet;
    Planet targetPlanet;
    Mineral sourceMineral;
    /**
     * False while fetching; becomes true only once a pickup succeeds.
     */
    boolean takenMineral;
    RepeatYio<TaskBringMineral> repeatDropMineral;


    public TaskBringMineral() {
        createRepeatDropMineral();
    }


    private void createRepeatDropMineral() {
        repeatDropMineral = new RepeatYio<TaskBringMineral>(this, 10, 2) {
            @Override
            public void performAction() {
                parent.tryToDropMineral();
            }
        };
    }


    private void goDropMineralToTarget() {
        // Plans a route only when the unit reports it is ready to do so.
        if (unit.isReadyToFindWayToPlanet(targetPlanet)) {
            unit.tryToFindWayToPlanet(targetPlanet);

            // An empty way after the search sends a PlanetPlan target's unit toward the parent
            // found by findBuiltParentByChain.
            if (unit.isWayEmpty()) {
                if (targetPlanet instanceof PlanetPlan) {
                    PlanetPlan planetPlan = (PlanetPlan) targetPlanet;
                    Planet parent = planetPlan.findBuiltParentByChain();
                    unit.tryToFindWayToPlanet(parent);
                }
            }
        }
        // Cancels the task and stops here when the unit cannot move on.
        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() == targetPlanet) {
            // permission is checked before the drop
            boolean quest = unit.checkQuestPermission(targetPlanet);
            tryToDropMineral();
            // When permitted, the dropped mineral is reserved for the quest again.
            if (quest) {
                sourceMineral.setOwner(masterQuest);
                logTaskReservedMineralAfterDrop();
            }
            // The task finishes whether or not the drop succeeded.
            finishTask();
        }
    }


    private void logTaskReservedMineralAfterDrop() {
        if (!DebugFlags.logEnabled) return;
        System.out.println(masterQuest + " reserved " + sourceMineral + " after drop");
    }


    private void goTakeMineral() {
        if (!findWayIfReady(sourcePlanet)) return;
        if (!checkUnitToMove()) return;

        if (unit.getCurrentPlanet() == sourcePlanet) {
            // The pickup result is the phase switch, so a failed pickup keeps the task fetching
            // and it retries on a later command.
            takenMineral = unit.tryToPickUpMineral(sourceMineral);
        }
    }


    private void tryToDropMineral() {
        unit.tryToDropMineral();
    }


    @Override
    public void checkToUpdatePlanetPointer(Planet oldTarget, Planet replaceWith) {
        // Only the target is repointed; the source planet is left as set.
        if (oldTarget == targetPlanet) {
            targetPlanet = replaceWith;
        }
    }


    @Override
    void clearSubTaskValues() {
        targetPlanet = null;
        sourcePlanet = null;
        sourceMineral = null;
        takenMineral = false;
        repeatDropMineral.setCountDown(2);
    }


    @Override
    public void commandUnit() {
        if (!takenMineral) {
            goTakeMineral();
            // Clears the way left from the trip to the source, so the drop phase plans a fresh
            // route to the target.
            if (takenMineral) unit.clearWay();
        } else {
            goDropMineralToTarget();
        }
    }


    @Override
    public void guaranteedEndActions() {
        // empty
    }


    @Override
    protected void initType() {
        type = 2;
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


    @Override
    protected void onSetUnit() {
        unit.clearWay();
    }


    public void set(Mineral mineral, Planet planet, Quest quest) {
        sourceMineral = mineral;
        targetPlanet = planet;
        // The cast requires the mineral's base to be a Planet.
        sourcePlanet = (Planet) mineral.getBase();

        setMasterQuest(quest);

        // The quest owns the mineral from assignment, before any unit arrives to pick it up.
        sourceMineral.setOwner(quest);
    }
}
