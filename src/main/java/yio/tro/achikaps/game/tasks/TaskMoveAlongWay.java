/*
 * Walks the unit along whatever way it already has and finishes once the way is empty and the unit
 * stands on a planet; it holds no planet or mineral and never marks the unit busy.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class TaskMoveAlongWay extends Task{


    @Override
    public void checkToUpdatePlanetPointer(Planet oldPointer, Planet newPointer) {
        // do nothing
    }


    @Override
    void clearSubTaskValues() {
        // do nothing
    }


    @Override
    public void commandUnit() {
        checkUnitToMove();

        // Both conditions are needed: an empty way while the unit is between planets does not end
        // the task.
        if (unit.isWayEmpty() && unit.getCurrentPlanet() != null) {
            finishTask();
        }
    }


    @Override
    public void guaranteedEndActions() {
        // do nothing
    }


    @Override
    protected void initType() {
        type = 5;
    }


    @Override
    public boolean isUnitBusy() {
        return false;
    }


    @Override
    public boolean needsMineral(Mineral mineral) {
        return false;
    }


    @Override
    public boolean needsPlanet(Planet planet) {
        return false;
    }


    @Override
    protected void onSetUnit() {
        // do nothing
    }
}
