/*
 * Hands out work on planets that are workable, linked and active. A unit asking for a task gets a
 * work task on the planet found by the planets manager's wave search. If no planet is found, the
 * unit is left as it is. Unit choice prefers the candidate nearest a suitable planet, falling back
 * to the superclass for lists over 150 or when no candidate matches. Completing a suitable planet
 * clears the task of every unit in this group.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.WorkablePlanet;
import yio.tro.achikaps.game.tasks.UseTaskManager;

public class WorkgroupCultivate extends Workgroup{

    public static final int NUMBER_OF_UNITS_TO_CUT_SEARCH = 150;


    @Override
    protected void initIndex() {
        index = 3;
    }


    @Override
    public boolean planetSuits(Planet planet) {
        return planet.isWorkable() && planet.isLinked() && planet.isActive();
    }

    @Override
    public void unitAsksForTask(Unit unit) {
        WorkablePlanet wp = PlanetsManager.findPlanetToWorkWithWaveAlgorithm(unit);
        // When no planet is found, the unit's current task stays untouched.
        if (wp == null) return;
        unit.setTask(UseTaskManager.getInstance().getTaskWorkOnPlanet(wp));
    }


    @Override
    public Unit findMostSuitableUnit(ArrayList<Unit> list, Workgroup workgroup) {
        if (list.size() > NUMBER_OF_UNITS_TO_CUT_SEARCH) {
            return super.findMostSuitableUnit(list, workgroup);
        }
        Unit mostSuitableUnit = null;
        // Only compared after the first candidate is stored, so the initial 0 never excludes
        // anyone.
        double bestDistance = 0;
        for (Unit unit : list) {
            // Units of other workgroups, and units with no planet passing planetSuits, are
            // skipped.
            if (unit.getWorkgroup() != workgroup) continue;
            Planet closestFilteredPlanet = unit.findClosestFilteredPlanet(this);
            if (closestFilteredPlanet == null) continue;
            double distance = closestFilteredPlanet.distanceTo(unit);
            if (mostSuitableUnit == null || distance < bestDistance) {
                bestDistance = distance;
                mostSuitableUnit = unit;
            }
        }
        // No qualifying candidate means the superclass makes the choice.
        if (mostSuitableUnit == null) {
            return super.findMostSuitableUnit(list, workgroup);
        } else {
            return mostSuitableUnit;
        }
    }


    /**
     * Acts only if the planet still passes planetSuits when completed. It then clears the task of
     * each unit in this workgroup, including units working on other planets.
     */
    @Override
    public void notifyAboutPlanetCompletion(Planet planet) {
        if (!planetSuits(planet)) return;
        for (Unit unit : planet.gameController.unitsManager.units) {
            if (unit.getWorkgroup() != this) continue;
            unit.setTask(null);
        }
    }
}
