/*
 * Keeps the list of save slots in a libGDX Preferences store. The store holds a space-separated
 * list under "keys" and, for each slot key, the entries key:name and key:desc. Slot methods take
 * the store name, either regular or editor slots, and flush after writing, with new keys placed at
 * the front of the list. Saving game state is handed to the wait manager and loading it to
 * GameLoader, and the GameSaver and GameLoader are built once in the constructor.
 */
package yio.tro.achikaps.game.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

import yio.tro.achikaps.OneTimeInfo;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.menu.LanguagesManager;

public class SaveSystem {

    public static final String SAVE_SLOT_PREFS = "achikaps.slot_prefs";
    public static final String EDITOR_SLOT_PREFS = "achikaps.editor_slot_prefs";

    GameController gameController;
    public GameSaver gameSaver;
    public GameLoader gameLoader;


    public SaveSystem(GameController gameController) {
        this.gameController = gameController;
        gameSaver = new GameSaver(gameController);
        gameLoader = new GameLoader(gameController);
    }


    /**
     * Draws random suffixes from 0 to 9999 until the resulting key, for example
     * achikaps.slot_prefs_42, is not yet in the store's key list.
     */
    private String getKeyForNewSlot(String prefsKey) {
        String result;

        while (true) {
            int r = YioGdxGame.random.nextInt(10000);
            result = prefsKey + "_" + r;
            if (!containsKey(result, prefsKey)) return result;
        }
    }


    /**
     * Uses the key already set on saveSlotInfo, puts it at the front of the list, then writes its
     * name and description.
     */
    public void addNewSlotToBeginning(SaveSlotInfo saveSlotInfo, String prefsKey) {
        Preferences preferences = Gdx.app.getPreferences(prefsKey);
        String slotKeys = preferences.getString("keys", "");
        preferences.putString("keys", saveSlotInfo.key + " " + slotKeys);
        preferences.flush();

        editSlot(saveSlotInfo.key, saveSlotInfo, prefsKey);
    }


    /**
     * Assigns a fresh key to saveSlotInfo, so callers can read the key from it afterwards.
     */
    public void addSlot(SaveSlotInfo saveSlotInfo, String prefsKey) {
        String key = getKeyForNewSlot(prefsKey);
        saveSlotInfo.key = key;

        Preferences preferences = Gdx.app.getPreferences(prefsKey);
        String slotKeys = preferences.getString("keys", "");
        // Prepending puts the newest slot first in the list.
        preferences.putString("keys", key + " " + slotKeys);
        preferences.flush();

        editSlot(key, saveSlotInfo, prefsKey);
    }


    /**
     * Does its work only once: the flag is set and saved before the stores are opened, so any
     * later call returns at once.
     */
    public void checkToSyncProAndFree() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        if (oneTimeInfo.syncComplete) return;

        // sync complete
        oneTimeInfo.syncComplete = true;
        OneTimeInfo.getInstance().save();

        // open the preferences of every slot
        ArrayList<String> slotKeys = getSlotKeys(SAVE_SLOT_PREFS);
        for (String key : slotKeys) {
            Gdx.app.getPreferences(key);
        }

        slotKeys = getSlotKeys(EDITOR_SLOT_PREFS);
        for (String key : slotKeys) {
            Gdx.app.getPreferences(key);
        }
    }


    public boolean containsKey(String key, String prefsKey) {
        ArrayList<String> keys = getSlotKeys(prefsKey);
        for (String k : keys) {
            if (k.equals(key)) return true;
        }

        return false;
    }


    /**
     * Rebuilds the key list without this slot's key. The slot's name and description entries stay
     * in the store, and a key that is not in the list leaves the set of keys unchanged.
     */
    public void deleteSlot(SaveSlotInfo saveSlotInfo, String prefsKey) {
        Preferences preferences = Gdx.app.getPreferences(prefsKey);
        ArrayList<String> slotKeys = getSlotKeys(prefsKey);
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : slotKeys) {
            if (key.equals(saveSlotInfo.key)) continue;
            stringBuilder.append(key).append(" ");
        }

        preferences.putString("keys", stringBuilder.toString());
        preferences.flush();
    }


    public void editSlot(String key, SaveSlotInfo saveSlotInfo, String prefsKey) {
        Preferences preferences = Gdx.app.getPreferences(prefsKey);
        preferences.putString(key + ":name", saveSlotInfo.name);
        // When the description is null, getDescription makes this store an empty string.
        preferences.putString(key + ":desc", saveSlotInfo.getDescription());
        preferences.flush();
    }


    public SaveSlotInfo getSlotInfo(String key, String prefsKey) {
        Preferences preferences = Gdx.app.getPreferences(prefsKey);
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();
        saveSlotInfo.name = preferences.getString(key + ":name");
        saveSlotInfo.description = preferences.getString(key + ":desc");
        saveSlotInfo.key = key;

        return saveSlotInfo;
    }


    public ArrayList<String> getSlotKeys(String prefsKey) {
        Preferences preferences = Gdx.app.getPreferences(prefsKey);
        String keysStr = preferences.getString("keys", "");
        // Tokenizing on spaces skips empty tokens, so an empty list gives an empty result and
        // leading or trailing spaces add no keys.
        StringTokenizer stringTokenizer = new StringTokenizer(keysStr, " ");
        ArrayList<String> result = new ArrayList<>();
        String key;

        while (stringTokenizer.hasMoreTokens()) {
            key = stringTokenizer.nextToken();
            result.add(key);
        }

        return result;
    }


    public void loadGame(int slotIndex, String prefsKey) {
        Preferences preferences = Gdx.app.getPreferences(prefsKey);
        gameLoader.loadGame(slotIndex, preferences, prefsKey);
    }


    public void renameSlot(String key, String name, String prefsKey) {
        SaveSlotInfo saveSlotInfo = getSlotInfo(key, prefsKey);
        saveSlotInfo.name = name;
        editSlot(saveSlotInfo.key, saveSlotInfo, prefsKey);
    }


    public void saveGame(String key) {
        // Writes nothing itself; it hands the slot key to the wait manager.
        gameController.yioGdxGame.waitManager.startSavingSlot(key);
    }


    /**
     * A name counts as renamed unless it matches one of the localized default mode names. The
     * campaign label is matched with contains, so any name that includes it counts as not renamed.
     */
    public boolean wasSlotRenamed(String name) {
        if (name.equals(LanguagesManager.getInstance().getString("editor_game_mode"))) return false;
        if (name.equals(LanguagesManager.getInstance().getString("game_mode_custom"))) return false;
        if (name.contains(LanguagesManager.getInstance().getString("game_mode_campaign"))) return false;
        if (name.equals(LanguagesManager.getInstance().getString("game_mode_sandbox"))) return false;

        return true;
    }


    public boolean wasSlotRenamed(SaveSlotInfo saveSlotInfo) {
        return wasSlotRenamed(saveSlotInfo.name);
    }

}
