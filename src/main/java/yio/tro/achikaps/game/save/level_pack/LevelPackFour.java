/*
 * Level pack with id 4 that holds only level 29. It is silent, so applying it shows no
 * notification.
 */
package yio.tro.achikaps.game.save.level_pack;

public class LevelPackFour extends AbstractLevelPack {


    @Override
    protected int[] createLevels() {
        return new int[]{
                29
        };
    }


    @Override
    protected int getPackId() {
        return 4;
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
