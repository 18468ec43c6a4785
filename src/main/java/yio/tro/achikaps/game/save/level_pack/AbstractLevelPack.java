/*
 * Describes a batch of campaign levels that perform() applies once per installation. A preferences
 * file named by the pack id stores a checked flag. If any listed level is already complete, the
 * pack's levels are passed to markSomeLevelsAsNotCompleted, with a notification unless the pack is
 * silent.
 */
package yio.tro.achikaps.game.save.level_pack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public abstract class AbstractLevelPack {

    protected int[] levels;


    /**
     * Runs init(), and with it the subclass's createLevels(), before any subclass constructor body
     * runs, so createLevels must not rely on subclass fields.
     */
    public AbstractLevelPack() {
        init();
    }


    protected abstract int[] createLevels();


    public int[] getLevels() {
        return levels;
    }


    protected abstract int getPackId();


    protected void init() {
        levels = createLevels();
    }


    public boolean isAtLeastOneLevelComplete() {
        for (int i = 0; i < levels.length; i++) {
            if (CampaignProgressManager.getInstance().isLevelComplete(levels[i])) return true;
        }
        return false;
    }


    public boolean isSilent() {
        return false; // override it, if you need
    }


    public void perform() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.packs." + getPackId());
        boolean checked = preferences.getBoolean("checked", false);
        // The flag is written and flushed before the condition check, so a pack whose levels are
        // all incomplete is still never checked again.
        if (checked) return;

        // mark as checked
        preferences.putBoolean("checked", true);
        preferences.flush();

        // check conditions, if need
        if (isAtLeastOneLevelComplete()) { // apply
            if (!isSilent()) Scenes.notification.show("added_new_levels");
            CampaignProgressManager.getInstance().markSomeLevelsAsNotCompleted(levels);
        }
    }
}
