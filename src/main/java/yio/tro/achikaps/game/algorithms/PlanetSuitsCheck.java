/*
 * Single-method filter over planets, implemented by checks such as PlanetCheckCanBuildLink.
 */
package yio.tro.achikaps.game.algorithms;

import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * A filter telling whether a planet fits some purpose, for instance to be highlighted.
 */
public interface PlanetSuitsCheck {

    boolean planetSuits(Planet planet);
}
