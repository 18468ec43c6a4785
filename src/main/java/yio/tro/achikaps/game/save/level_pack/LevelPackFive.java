/*
 * Level pack with id 5 that holds only level 36. It is silent, so applying it shows no
 * notification.
 */
package yio.tro.achikaps.game.save.level_pack;

public class LevelPackFive extends AbstractLevelPack {


    @Override
    protected int[] createLevels() {
        return new int[]{
                36
        };
    }


    @Override
    protected int getPackId() {
        return 5;
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
