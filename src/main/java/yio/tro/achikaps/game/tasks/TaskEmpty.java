/*
 * A task with no work: commandUnit and the callbacks do nothing, it needs no mineral or planet,
 * and isUnitBusy always returns false, so its unit counts as free.
 */
package yio.tro.achikaps.game.tasks;

import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.Planet;

public class TaskEmpty extends Task {

    @Override
    public void checkToUpdatePlanetPointer(Planet oldTarget, Planet replaceWith) {

    }


    @Override
    void clearSubTaskValues() {
        // empty
    }


    @Override
    public void commandUnit() {

    }


    @Override
    public void guaranteedEndActions() {
        // empty
    }


    @Override
    protected void initType() {
        // Type code 0; the other tasks here use 2, 3 and 4.
        type = 0;
    }


    /**
     * Never busy, unlike the other tasks here, which stay busy until finished.
     */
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
        // empty
    }
}
