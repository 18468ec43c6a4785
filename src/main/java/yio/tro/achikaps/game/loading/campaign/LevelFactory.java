/*
 * Maps a campaign index to a playable Level. The first getInstance call creates one shared
 * factory, whose constructor fills an array with one object for each hand-made level class.
 * getCampaignLevel searches that array by the index each level reports. When nothing matches, it
 * builds a new RandomAdventureLevel for that index. initialize drops the shared factory, so the
 * next getInstance call rebuilds every level object from scratch.
 */
package yio.tro.achikaps.game.loading.campaign;

import yio.tro.achikaps.game.loading.campaign.levels.Level0;
import yio.tro.achikaps.game.loading.campaign.levels.Level1;
import yio.tro.achikaps.game.loading.campaign.levels.Level10;
import yio.tro.achikaps.game.loading.campaign.levels.Level102;
import yio.tro.achikaps.game.loading.campaign.levels.Level109;
import yio.tro.achikaps.game.loading.campaign.levels.Level11;
import yio.tro.achikaps.game.loading.campaign.levels.Level113;
import yio.tro.achikaps.game.loading.campaign.levels.Level117;
import yio.tro.achikaps.game.loading.campaign.levels.Level12;
import yio.tro.achikaps.game.loading.campaign.levels.Level123;
import yio.tro.achikaps.game.loading.campaign.levels.Level13;
import yio.tro.achikaps.game.loading.campaign.levels.Level130;
import yio.tro.achikaps.game.loading.campaign.levels.Level134;
import yio.tro.achikaps.game.loading.campaign.levels.Level137;
import yio.tro.achikaps.game.loading.campaign.levels.Level14;
import yio.tro.achikaps.game.loading.campaign.levels.Level141;
import yio.tro.achikaps.game.loading.campaign.levels.Level145;
import yio.tro.achikaps.game.loading.campaign.levels.Level147;
import yio.tro.achikaps.game.loading.campaign.levels.Level149;
import yio.tro.achikaps.game.loading.campaign.levels.Level15;
import yio.tro.achikaps.game.loading.campaign.levels.Level150;
import yio.tro.achikaps.game.loading.campaign.levels.Level16;
import yio.tro.achikaps.game.loading.campaign.levels.Level17;
import yio.tro.achikaps.game.loading.campaign.levels.Level18;
import yio.tro.achikaps.game.loading.campaign.levels.Level19;
import yio.tro.achikaps.game.loading.campaign.levels.Level2;
import yio.tro.achikaps.game.loading.campaign.levels.Level20;
import yio.tro.achikaps.game.loading.campaign.levels.Level21;
import yio.tro.achikaps.game.loading.campaign.levels.Level22;
import yio.tro.achikaps.game.loading.campaign.levels.Level23;
import yio.tro.achikaps.game.loading.campaign.levels.Level24;
import yio.tro.achikaps.game.loading.campaign.levels.Level25;
import yio.tro.achikaps.game.loading.campaign.levels.Level26;
import yio.tro.achikaps.game.loading.campaign.levels.Level27;
import yio.tro.achikaps.game.loading.campaign.levels.Level28;
import yio.tro.achikaps.game.loading.campaign.levels.Level29;
import yio.tro.achikaps.game.loading.campaign.levels.Level3;
import yio.tro.achikaps.game.loading.campaign.levels.Level30;
import yio.tro.achikaps.game.loading.campaign.levels.Level41;
import yio.tro.achikaps.game.loading.campaign.levels.Level45;
import yio.tro.achikaps.game.loading.campaign.levels.Level46;
import yio.tro.achikaps.game.loading.campaign.levels.Level47;
import yio.tro.achikaps.game.loading.campaign.levels.Level48;
import yio.tro.achikaps.game.loading.campaign.levels.Level49;
import yio.tro.achikaps.game.loading.campaign.levels.Level5;
import yio.tro.achikaps.game.loading.campaign.levels.Level50;
import yio.tro.achikaps.game.loading.campaign.levels.Level51;
import yio.tro.achikaps.game.loading.campaign.levels.Level52;
import yio.tro.achikaps.game.loading.campaign.levels.Level53;
import yio.tro.achikaps.game.loading.campaign.levels.Level55;
import yio.tro.achikaps.game.loading.campaign.levels.Level57;
import yio.tro.achikaps.game.loading.campaign.levels.Level6;
import yio.tro.achikaps.game.loading.campaign.levels.Level60;
import yio.tro.achikaps.game.loading.campaign.levels.Level63;
import yio.tro.achikaps.game.loading.campaign.levels.Level67;
import yio.tro.achikaps.game.loading.campaign.levels.Level7;
import yio.tro.achikaps.game.loading.campaign.levels.Level71;
import yio.tro.achikaps.game.loading.campaign.levels.Level8;
import yio.tro.achikaps.game.loading.campaign.levels.Level82;
import yio.tro.achikaps.game.loading.campaign.levels.Level9;
import yio.tro.achikaps.game.loading.campaign.levels.Level91;
import yio.tro.achikaps.game.loading.campaign.random_levels.RandomAdventureLevel;

public class LevelFactory {

    /**
     * Shared factory. It is null until the first getInstance call, and null again after
     * initialize.
     */
    private static LevelFactory instance;

    /**
     * Filled once by the constructor and never changed afterwards. Lookups compare
     * getCampaignIndex() values, not positions, so the listing order matters only when two entries
     * report the same index.
     */
    private Level[] levels;


    /**
     * Builds every hand-made level object at once. A factory created here holds level objects
     * separate from those of the shared instance.
     */
    public LevelFactory() {
        initLevels();
    }


    /**
     * Creates the factory on first use and returns the same object afterwards. Each hand-made
     * Level it hands out is therefore one object shared by every lookup, until initialize discards
     * the instance.
     */
    public static LevelFactory getInstance() {
        if (instance == null) instance = new LevelFactory();
        return instance;
    }


    /**
     * Compares each level's getCampaignIndex() with the index, not its array position. The array
     * has gaps (3 is followed by 5), so position and index differ after 3. If two levels report
     * the same index, the earlier entry wins. Returns null when nothing matches.
     */
    private Level getLevelFromArray(int index) {
        for (int i = 0; i < levels.length; i++) {
            if (levels[i].getCampaignIndex() != index) continue;
            return levels[i];
        }

        return null;
    }


    /**
     * The list runs in ascending class-name order with gaps: 0–3, 5–30, then a sparse run from 41
     * to 150, 61 entries in all. Any index left uncovered falls through to the random-level branch
     * of getCampaignLevel.
     */
    private void initLevels() {
        levels = new Level[] {
                new Level0(),
                new Level1(),
                new Level2(),
                new Level3(),
                new Level5(),
                new Level6(),
                new Level7(),
                new Level8(),
                new Level9(),
                new Level10(),
                new Level11(),
                new Level12(),
                new Level13(),
                new Level14(),
                new Level15(),
                new Level16(),
                new Level17(),
                new Level18(),
                new Level19(),
                new Level20(),
                new Level21(),
                new Level22(),
                new Level23(),
                new Level24(),
                new Level25(),
                new Level26(),
                new Level27(),
                new Level28(),
                new Level29(),
                new Level30(),
                new Level41(),
                new Level45(),
                new Level46(),
                new Level47(),
                new Level48(),
                new Level49(),
                new Level50(),
                new Level51(),
                new Level52(),
                new Level53(),
                new Level55(),
                new Level57(),
                new Level60(),
                new Level63(),
                new Level67(),
                new Level71(),
                new Level82(),
                new Level91(),
                new Level102(),
                new Level109(),
                new Level113(),
                new Level117(),
                new Level123(),
                new Level130(),
                new Level134(),
                new Level137(),
                new Level141(),
                new Level145(),
                new Level147(),
                new Level149(),
                new Level150(),
        };
    }


    /**
     * Only clears the reference; it builds nothing. The next getInstance call constructs a new
     * factory and new level objects. Callers that kept the old factory or its levels still hold
     * those old objects.
     */
    public static void initialize() {
        instance = null;
    }


    /**
     * Never returns null. A matched hand-made level is the same array object on every call, while
     * the fallback is a new object each time. Example: getCampaignLevel(10) returns the stored
     * Level10, which reports 10. getCampaignLevel(200) returns a fresh RandomAdventureLevel(200),
     * provided no entry reports 200.
     */
    public Level getCampaignLevel(int index) {
        Level level = getLevelFromArray(index);
        if (level != null) return level;

        return new RandomAdventureLevel(index);
    }

}
