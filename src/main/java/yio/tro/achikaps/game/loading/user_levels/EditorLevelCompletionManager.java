/*
 * Keeps a persistent list of completed level keys in libGDX Preferences, stored as one
 * space-separated string. The singleton is created lazily and loads the list once. It rewrites the
 * whole string whenever a new key is added.
 */
package yio.tro.achikaps.game.loading.user_levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

public class EditorLevelCompletionManager {

    private static String PREFS = "achikaps.editor_completion";

    public static EditorLevelCompletionManager instance;


    ArrayList<String> keys;


    public EditorLevelCompletionManager() {
        keys = new ArrayList<>();
        load();
    }


    public static EditorLevelCompletionManager getInstance() {
        if (instance == null) instance = new EditorLevelCompletionManager();
        return instance;
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    /**
     * Reads keys back by splitting on single spaces, which matches the format save() writes. The
     * trailing space that save() leaves adds no element, because String.split drops trailing empty
     * strings.
     */
    private void load() {
        Preferences preferences = getPreferences();
        String wholeString = preferences.getString("keys");
        String[] parts = wholeString.split(" ");
        keys.addAll(Arrays.asList(parts));
    }


    private void save() {
        Preferences preferences = getPreferences();

        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append(key).append(" ");
        }
        preferences.putString("keys", builder.toString());

        preferences.flush();
    }


    boolean containsKey(String key) {
        for (String k : keys) {
            if (k.equals(key)) return true;
        }
        return false;
    }


    public boolean isLevelCompleted(String key) {
        return containsKey(key);
    }


    public void onLevelCompleted(String key) {
        // Ignores duplicates, so the preferences are saved at most once per new key.
        if (containsKey(key)) return;

        keys.add(key);
        save();
    }

}
