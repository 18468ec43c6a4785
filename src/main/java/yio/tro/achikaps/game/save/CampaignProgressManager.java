/*
 * A lazily created singleton keeps one completion flag per campaign level, indexed from 0 to the
 * last level index, and mirrors it to preferences as a space-separated list of completed indexes.
 * Loading reads that list and then runs every level pack, and every method that changes a flag
 * writes the whole list back. Queries derive the next level to play and lock state from the flags,
 * with a level unlocked when it or either of the two before it is complete.
 */
package yio.tro.achikaps.game.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.save.level_pack.AbstractLevelPack;
import yio.tro.achikaps.game.save.level_pack.LevelPackFive;
import yio.tro.achikaps.game.save.level_pack.LevelPackFour;
import yio.tro.achikaps.game.save.level_pack.LevelPackOne;
import yio.tro.achikaps.game.save.level_pack.LevelPackThree;
import yio.tro.achikaps.game.save.level_pack.LevelPackTwo;
import yio.tro.achikaps.menu.scenes.Scenes;

public class CampaignProgressManager {


    private static CampaignProgressManager instance;
    ArrayList<AbstractLevelPack> packs;


    boolean[] progress;
    public static final String PROGRESS_PREFS = "achikaps.progress";


    private CampaignProgressManager() {
        // One slot per level from index 0 through the last index, so the length is the last index
        // plus one.
        progress = new boolean[YioGdxGame.getIndexOfLastLevel() + 1]; // 0 is also valid index

        initPacks();
    }


    private void applyPacks() {
        for (AbstractLevelPack pack : packs) {
            pack.perform();
        }
    }


    private void checkForOneTimeStuff() {
        applyPacks();
    }


    private void clearProgress() {
        for (int i = 0; i < progress.length; i++) {
            progress[i] = false;
        }
    }


    /**
     * The first call both builds and loads, so callers always see progress read from preferences.
     */
    public static CampaignProgressManager getInstance() {
        if (instance == null) {
            instance = new CampaignProgressManager();
            instance.loadProgress();
        }

        return instance;
    }


    private void initPacks() {
        packs = new ArrayList<AbstractLevelPack>();

        packs.add(new LevelPackOne());
        packs.add(new LevelPackTwo());
        packs.add(new LevelPackThree());
        packs.add(new LevelPackFour());
        packs.add(new LevelPackFive());
    }


    private void loadProgress() {
        clearProgress();
        Preferences preferences = Gdx.app.getPreferences(PROGRESS_PREFS);

        String completedLevelsString = preferences.getString("completed_levels", "");
        StringTokenizer stringTokenizer = new StringTokenizer(completedLevelsString, " ");

        while (stringTokenizer.hasMoreTokens()) {
            int level = Integer.valueOf(stringTokenizer.nextToken());
            // Reading stops at the first out-of-range index, ignoring any tokens after it as well.
            if (level >= progress.length) break; // stop at levels beyond the known range

            progress[level] = true;
        }

        // Packs run on every load, after the flags are read.
        checkForOneTimeStuff();
    }


    /**
     * Completed levels 0, 1 and 4 are stored as "0 1 4 ", the format loadProgress tokenizes by
     * spaces.
     */
    private void saveProgress() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < progress.length; i++) {
            if (progress[i]) {
                builder.append(i).append(" ");
            }
        }

        Preferences preferences = Gdx.app.getPreferences(PROGRESS_PREFS);
        preferences.putString("completed_levels", builder.toString());
        preferences.flush();
    }


    /**
     * Returns one past the highest completed level, clamped to the last index: with levels 0 to 4
     * done the result is 5, with the last level done it stays at the last index, and with none
     * done the loop leaves 0 and the result is 1.
     */
    public int getIndexOfRelevantLevel() {
        int index = 0;
        for (int i = 0; i < progress.length; i++) {
            if (progress[i]) {
                index = i;
            }
        }
        index++;
        if (index >= progress.length) index--; // if the last level is completed

        return index;
    }


    public int getNumberOfCompletedLevels() {
        int result = 0;

        for (int i = 0; i < progress.length; i++) {
            if (progress[i]) {
                result++;
            }
        }

        return result;
    }


    public boolean[] getProgress() {
        return progress;
    }


    public boolean isAtLeastOneLevelCompleted() {
        for (int i = 0; i < progress.length; i++) {
            if (progress[i]) return true;
        }
        return false;
    }


    public boolean isIndexValid(int index) {
        if (index < 0) return false;
        return index <= YioGdxGame.getIndexOfLastLevel();
    }


    public boolean isLevelComplete(int index) {
        // Negative indexes count as complete so that levels 0 and 1 are never locked by
        // isLevelLocked.
        if (index < 0) return true;
        if (!isIndexValid(index)) return false;
        return progress[index];
    }


    /**
     * With only level 3 complete, levels 4 and 5 are unlocked and level 6 is locked; level 2 is
     * locked until one of levels 0 to 2 is done.
     */
    public boolean isLevelLocked(int index) {
        return !isLevelComplete(index)
                && !isLevelComplete(index - 1)
                && !isLevelComplete(index - 2);
    }


    public void markLevelAsCompleted(int index) {
        progress[index] = true;
        saveProgress();
    }


    public void markManyLevelsAsCompleted(int lastIndex) {
        // Clamped so a request past the last level marks all levels without leaving the array.
        lastIndex = Math.min(lastIndex, progress.length - 1);
        for (int i = 0; i <= lastIndex; i++) {
            progress[i] = true;
        }
        saveProgress();
    }


    public void markSomeLevelsAsNotCompleted(int[] indexes) {
        for (int i = 0; i < indexes.length; i++) {
            int index = indexes[i];
            // Out-of-range indexes are skipped silently.
            if (!isIndexValid(index)) continue;

            progress[index] = false;
        }
        saveProgress();
    }


    public void resetProgress() {
        for (int i = 0; i < progress.length; i++) {
            progress[i] = false;
        }
        saveProgress();

        // Unlike the other setters, this also tells the campaign menu so it can refresh.
        Scenes.campaignMenu.notifyAboutResetProgress();
    }
}
