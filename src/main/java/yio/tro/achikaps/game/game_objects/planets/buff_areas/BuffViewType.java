/*
 * Values are handed to the planets manager's showBuffAreas, as the eatery does when clicked.
 */
package yio.tro.achikaps.game.game_objects.planets.buff_areas;

/**
 * Kinds of area a planet can show around itself. Each name is also the file name of its texture
 * in game/build_area/.
 */
public enum BuffViewType {

    altar,

    defense,

    eatery,

    electricity,

    enemy,

    motivator,
}
