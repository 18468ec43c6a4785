/*
 * Records which user levels are finished and answers whether one is. A lazily created shared
 * instance reads the key list from libGDX preferences once, in its constructor, and each new
 * completion appends to the list, writes the whole list back and flushes it. Keys must contain no
 * spaces, since the space is the separator both ways.
 */
package yio.tro.achikaps.game.loading.user_levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the keys of completed user levels as one space-separated string in preferences.
 */
public class UserLevelProgressManager {

    private static String PREFS = "achikaps.user_levels_progress";

    public static UserLevelProgressManager instance;


    ArrayList<String> keys;


    public UserLevelProgressManager() {
        keys = new ArrayList<>();
        load();
    }


    public static UserLevelProgressManager getInstance() {
        if (instance == null) instance = new UserLevelProgressManager();
        return instance;
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    private void load() {
        String wholeString = getPreferences().getString("keys");
        for (String key : Arrays.asList(wholeString.split(" "))) {
            // Skips empty pieces, which come from the trailing space that save writes after every
            // key and from doubled spaces.
            if (key.length() == 0) continue;
            keys.add(key);
        }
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


    public boolean isLevelCompleted(String key) {
        return keys.contains(key);
    }


    public void onLevelCompleted(String key) {
        // Duplicates are ignored, so each key is stored once and preferences are written only on a
        // first completion.
        if (isLevelCompleted(key)) return;

        keys.add(key);
        save();
    }

}
