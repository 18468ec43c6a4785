/*
 * Interface for mineral holders; MineralFactory treats a false from addStoredMineral as a refusal.
 */
package yio.tro.achikaps.game.game_objects;

/**
 * Something a mineral can rest on: a planet, a unit or a cargo drone.
 */
public interface Storable {

    boolean addStoredMineral(Mineral mineral);


    boolean removeStoredMineral(Mineral mineral);
}
