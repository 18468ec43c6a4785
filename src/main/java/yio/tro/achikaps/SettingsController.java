/*
 * Holds the user settings in one shared instance and stores them in the libGDX preferences file
 * "achikaps.settings". saveSettings and saveMoreSettings read the current widget states from the
 * settings scenes, copy them into the public fields, write them and flush. loadSettings and
 * loadMoreSettings fill the fields back from the store. Other code reads the fields directly, such
 * as the sound check in SoundControllerYio.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.menu.scenes.Scenes;

public class SettingsController {

    private static SettingsController instance;
    public boolean soundEnabled;
    public boolean autoButtonEnabled;
    public boolean doubleTapEnabled;
    public boolean autoSaveEnabled;
    public int graphicsQuality;
    public boolean fullScreenMode;


    /**
     * Created on the first call; later calls return the same object, so every caller sees the same
     * field values.
     */
    public static SettingsController getInstance() {
        if (instance == null) instance = new SettingsController();
        return instance;
    }


    public void saveSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");

        // Needs Scenes.settingsMenu to exist, because each value comes from its widgets, not from
        // the fields.
        graphicsQuality = Scenes.settingsMenu.getGraphicsSlider().getValueIndex();
        preferences.putInteger("graphics", graphicsQuality);

        soundEnabled = Scenes.settingsMenu.chkSound.isChecked();
        preferences.putBoolean("sound", soundEnabled);

        autoButtonEnabled = Scenes.settingsMenu.chkAutoButton.isChecked();
        preferences.putBoolean("auto_button", autoButtonEnabled);

        doubleTapEnabled = Scenes.settingsMenu.chkDoubleTap.isChecked();
        preferences.putBoolean("double_tap", doubleTapEnabled);

        autoSaveEnabled = Scenes.settingsMenu.chkAutoSave.isChecked();
        preferences.putBoolean("autosave", autoSaveEnabled);

        // Until flush is called, the put calls are not guaranteed to reach storage.
        preferences.flush();
    }


    public void loadSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");
        // Defaults apply when a key was never saved: graphics index 1, sound on, auto button off,
        // double tap on and autosave off.
        graphicsQuality = preferences.getInteger("graphics", 1);

        soundEnabled = preferences.getBoolean("sound", true);
        autoButtonEnabled = preferences.getBoolean("auto_button", false);
        doubleTapEnabled = preferences.getBoolean("double_tap", true);
        autoSaveEnabled = preferences.getBoolean("autosave", false);
    }


    public boolean saveMoreSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");

        boolean lastFsMode = fullScreenMode;
        fullScreenMode = Scenes.moreSettings.chkFullScreen.isChecked();
        preferences.putBoolean("full_screen", fullScreenMode);

        preferences.flush();

        // True only when the checkbox differs from the previous field value, for example false
        // then true, so the caller can tell that the screen mode changed.
        return lastFsMode != fullScreenMode;
    }


    public void loadMoreSettings() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.settings");

        // No default is passed, so a missing key reads as false.
        fullScreenMode = preferences.getBoolean("full_screen");
    }
}
