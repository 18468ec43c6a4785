/*
 * Level pack with id 3 that holds only level 28. It is silent, so applying it shows no
 * notification.
 */
package yio.tro.achikaps.game.save.level_pack;

public class LevelPackThree extends AbstractLevelPack {


    @Override
    protected int[] createLevels() {
        return new int[]{
                28
        };
    }


    @Override
    protected int getPackId() {
        return 3;
    }


    @Override
    public boolean isSilent() {
        return true;
    }
}
