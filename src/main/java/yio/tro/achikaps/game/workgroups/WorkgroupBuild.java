/*
 * The build workgroup with index INDEX_BUILD: a unit that asks for a task gets an idling task, and
 * the choice of unit favours the member closest to its nearest build plan.
 */
package yio.tro.achikaps.game.workgroups;

import java.util.ArrayList;

import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.planets.PlanetPlan;
import yio.tro.achikaps.game.tasks.UseTaskManager;

public class WorkgroupBuild extends Workgroup{

    @Override
    protected void initIndex() {
        index = INDEX_BUILD;
    }


    @Override
    public void unitAsksForTask(Unit unit) {
        unit.setTask(UseTaskManager.getInstance().getTaskIdling());
    }


    @Override
    public Unit findMostSuitableUnit(ArrayList<Unit> units, Workgroup workgroup) {
        Unit result = null;
        double suitableDistance = 0;
        for (Unit unit : units) {
            // Unlike the base version, this loop does not skip dead units.
            if (unit.getWorkgroup() != workgroup) continue;
            PlanetPlan closestBuildPlan = unit.findClosestBuildPlan();
            if (closestBuildPlan == null) continue;
            double distance = closestBuildPlan.distanceTo(unit);

            // Keeps the member with the shortest distance to its own closest build plan; on a tie
            // the earlier unit stays.
            if (result == null || distance < suitableDistance) {
                suitableDistance = distance;
                result = unit;
            }
        }

        if (result == null) {
            // If no member has a build plan, the base rule picks the first living member, or null.
            return super.findMostSuitableUnit(units, workgroup);
        }

        return result;
    }
}
