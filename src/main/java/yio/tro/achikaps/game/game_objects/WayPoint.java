/*
 * Base for objects that graph searches pass through. The only state it adds is wayPointer, which
 * stays null until a search sets it.
 */
package yio.tro.achikaps.game.game_objects;

import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * A node of the link graph. Graph searches use wayPointer both as the visited mark and as the
 * step back toward where the search started.
 */
public abstract class WayPoint extends GameObject {

    public Planet wayPointer;


    public WayPoint() {
        wayPointer = null;
    }
}
