/*
 * Static helper that builds a mineral on a planet. It checks for room first and stores the
 * mineral. It then sets the mineral's position and copies it to viewPosition, so the mineral is
 * drawn in place at once. Only then does it fire MINERAL_CREATED to the scenario, and every
 * failure returns before the event.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.loading.LoadingManager;
import yio.tro.achikaps.game.scenario.EventType;

/**
 * Creates a mineral of the given type right on a planet and tells the scenario's goals of it.
 */
public class MineralFactory {


    /**
     * Returns null when there is no planet or it has no room left.
     */
    public static Mineral createMineral(GameController gameController, int type, Planet planet) {
        if (planet == null) return null;
        if (!planet.canFitMoreMinerals()) return null;

        Mineral mineral = new Mineral(gameController);
        mineral.setType(type);
        mineral.setRadius(LoadingManager.MINERAL_DEFAULT_RADIUS);
        // addStoredMineral can still refuse after the room check; the new mineral is then dropped
        // and no event fires.
        if (!planet.addStoredMineral(mineral)) return null;

        mineral.updatePosition();
        mineral.viewPosition.setBy(mineral.position);
        gameController.scenario.notifyAboutEvent(EventType.MINERAL_CREATED, mineral);
        return mineral;
    }
}
