/*
 * Level pack with id 1 that holds eighteen levels in no numeric order. It keeps the default
 * isSilent of false, so applying it shows the added-levels notification.
 */
package yio.tro.achikaps.game.save.level_pack;

public class LevelPackOne extends AbstractLevelPack {

    @Override
    protected int[] createLevels() {
        return new int[]{
                34, 41, 50, 63, 91, 130, 67, 102,
                71, 109, 123, 141, 113,
                82, 134, 117, 137, 150
        };
    }


    @Override
    protected int getPackId() {
        return 1;
    }
}
