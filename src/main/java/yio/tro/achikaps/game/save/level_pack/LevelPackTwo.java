/*
 * Level pack with id 2 that holds only level 31. It is silent, so applying it shows no
 * notification.
 */
package yio.tro.achikaps.game.save.level_pack;

public class LevelPackTwo extends AbstractLevelPack {


    @Override
    protected int[] createLevels() {
        return new int[]{
                31
        };
    }


    @Override
    protected int getPackId() {
        return 2;
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
