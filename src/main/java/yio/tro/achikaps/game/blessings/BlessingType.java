/*
 * Three blessing kinds, armor, fountain and freedom, as plain enum constants.
 */
package yio.tro.achikaps.game.blessings;

public enum BlessingType {
    armor,
    fountain,
    freedom
}
