/*
 * Hands out mineral-carrying work to units. When a unit asks for a task, a shared mineral finder
 * is capped by a count taken from the number of player planets and then picks a mineral. The unit
 * is sent to carry that mineral only if the mineral has an applicant. A unit left without any task
 * is moved off a workable or unwalkable planet onto a neighbouring planet that is walkable and not
 * workable. When a unit is chosen for the group, the candidate nearest a requester planet wins,
 * and the superclass choice is used for long lists or when nothing qualifies.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.PalacePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.RequesterPlanet;
import yio.tro.achikaps.game.tasks.UseTaskManager;

public class WorkgroupCarry extends Workgroup{


    /**
     * Above this list size, findMostSuitableUnit skips its per-unit distance search and defers to
     * the superclass choice.
     */
    public static final int NUMBER_OF_UNITS_TO_CUT_SEARCH = 150;
    /**
     * Lower bound for the finder's max count, applied in getMaxCount.
     */
    public static final int MIN_FINDER_LIMIT = 30;
    /**
     * Shared by every unitAsksForTask call; its max count is reset right before each search.
     */
    public CarryMineralFinder carryMineralFinder;


    public WorkgroupCarry() {
        carryMineralFinder = new CarryMineralFinder();
    }


    @Override
    protected void initIndex() {
        index = 2;
    }


    /**
     * Checks the links of the unit's planet in order and sends the unit along a path to the first
     * neighbour that is walkable and not workable. Nothing happens when the unit has no current
     * planet, when its planet is already walkable and not workable, or when no neighbour
     * qualifies.
     */
    private void checkUnitStepAwayFromWorkableModule(Unit unit) {
        Planet currentPlanet = unit.getCurrentPlanet();
        if (currentPlanet == null) return;
        if (currentPlanet.isWorkable() || !currentPlanet.isWalkable()) {
            for (Link link : currentPlanet.adjoinedLinks) {
                Planet opposite = link.getOpposite(currentPlanet);
                if (opposite.isWorkable() || !opposite.isWalkable()) continue;
                unit.tryToFindWayToPlanet(opposite);
                unit.setTask(UseTaskManager.getInstance().getTaskMoveAlongWay());
                break;
            }
        }
    }


    @Override
    public boolean planetSuits(Planet planet) {
        return planet instanceof RequesterPlanet;
    }


    /**
     * Returns the first player planet whose type code is 13, cast to PalacePlanet, or null when
     * there is none.
     */
    private PalacePlanet detectPalace(Unit unit) {
        for (Planet planet : unit.gameController.planetsManager.playerPlanets) {
            if (planet.getType() == 13) {
                return (PalacePlanet) planet;
            }
        }
        return null;
    }


    /**
     * Half the player planet count, rounded up, but never below MIN_FINDER_LIMIT: 81 planets give
     * (81 + 1) / 2 = 41, while 20 planets give 10, which is raised to 30.
     */
    private int getMaxCount(Unit unit) {
        int result = (unit.gameController.planetsManager.playerPlanets.size() + 1) / 2;
        if (result < MIN_FINDER_LIMIT) {
            result = MIN_FINDER_LIMIT;
        }
        return result;
    }


    @Override
    public void unitAsksForTask(Unit unit) {
        carryMineralFinder.setMaxCount(getMaxCount(unit));
        Mineral targetMineral = carryMineralFinder.unitAsksForCarryTask(unit);
        // A found mineral without an applicant is treated like no result. The step-away fallback
        // runs only for a unit with no task, so a busy unit keeps its current task.
        if (targetMineral != null && targetMineral.hasApplicant()) {
            unit.setTask(UseTaskManager.getInstance().getTaskCarryMineral(targetMineral));
        } else {
            if (unit.getTask() == null) {
                checkUnitStepAwayFromWorkableModule(unit);
            }
        }
    }


    @Override
    public Unit findMostSuitableUnit(ArrayList<Unit> list, Workgroup workgroup) {
        if (list.size() > NUMBER_OF_UNITS_TO_CUT_SEARCH) {
            return super.findMostSuitableUnit(list, workgroup);
        }
        Unit mostSuitableUnit = null;
        // Starts at 0 but is compared only after a first candidate is stored, so it never blocks
        // that first choice.
        double bestDistance = 0;
        for (Unit unit : list) {
            // Candidates must already belong to the given workgroup and must have some planet
            // passing this group's planetSuits filter.
            if (unit.getWorkgroup() != workgroup) continue;
            Planet closestFilteredPlanet = unit.findClosestFilteredPlanet(this);
            if (closestFilteredPlanet == null) continue;
            double distance = closestFilteredPlanet.distanceTo(unit);
            if (mostSuitableUnit == null || distance < bestDistance) {
                bestDistance = distance;
                mostSuitableUnit = unit;
            }
        }
        // Falls back to the superclass when no candidate had a suitable planet.
        if (mostSuitableUnit == null) {
            return super.findMostSuitableUnit(list, workgroup);
        } else {
            return mostSuitableUnit;
        }
    }
}
