/*
 * Holds the list of ordinary mineral type numbers, for code that loops over every storable type.
 */
package yio.tro.achikaps.game.game_objects;

/**
 * Mineral types that can be stored, requested and traded. The fake types (11 arrow, 14 nothing)
 * and 6 (unit, only a production result) are left out.
 */
public class MineralType {

    public static final int[] normalMineralTypes = new int[]{0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 12, 13, 15, 16, 17, 18};
}
