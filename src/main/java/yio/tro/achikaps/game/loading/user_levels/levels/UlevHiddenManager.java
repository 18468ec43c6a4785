/*
 * Keeps a persistent set of hidden user level keys in a libGDX Preferences store. The list is read
 * once, when the shared instance is built, and rewritten in full and flushed on each new key.
 * getInstance creates the instance lazily; initialize drops it, so the next getInstance reads the
 * stored list again.
 */
package yio.tro.achikaps.game.loading.user_levels.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

public class UlevHiddenManager {

    public static final String PREFS = "yio.tro.achikaps.hidden_user_levels";
    ArrayList<String> keys;
    private static UlevHiddenManager instance;


    public UlevHiddenManager() {
        keys = new ArrayList<>();
        loadValues();
    }


    public static UlevHiddenManager getInstance() {
        if (instance == null) instance = new UlevHiddenManager();
        return instance;
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    public static void initialize() {
        instance = null;
    }


    private void loadValues() {
        // Keys are stored as one string separated by single spaces, so a key is read back as one
        // entry only if it holds no space. saveValues leaves a trailing space, which split drops:
        // "a b " reads back as [a, b].
        String s = getPreferences().getString("keys");
        keys.clear();
        keys.addAll(Arrays.asList(s.split(" ")));
    }


    private void saveValues() {
        StringBuilder builder = new StringBuilder();
        for (String string : keys) {
            builder.append(string);
            builder.append(" ");
        }
        Preferences preferences = getPreferences();
        preferences.putString("keys", builder.toString());
        preferences.flush();
    }


    public void addKey(String key) {
        // A key already in the list is ignored, so duplicates never reach storage and no write
        // happens for them.
        if (isHidden(key)) return;
        keys.add(key);
        saveValues();
    }


    public boolean isHidden(String key) {
        return keys.contains(key);
    }
}
