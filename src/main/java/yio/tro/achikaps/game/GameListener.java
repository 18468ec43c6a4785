/*
 * Callback that receives the planet when a planet is selected.
 */
package yio.tro.achikaps.game;

import yio.tro.achikaps.game.game_objects.planets.Planet;

public interface GameListener {

    void onPlanetSelect(Planet planet);
}
