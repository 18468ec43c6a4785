/*
 * Holds the game's user settings as public fields of one lazily created shared instance, stored in
 * the libGDX preferences named "achikaps.settings". Settings come in a main group and a "more"
 * group, each with its own load and save pair. Loading fills the fields from stored values or
 * defaults. Saving copies checkbox and slider states from the settings menu scenes into the
 * fields, writes them and flushes. Each load or save of the more group, and each main save, then
 * has the music manager react to the current values.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.menu.scenes.Scenes;

public class SettingsManager {

    private static SettingsManager instance;
    public int graphicsQuality;
    public boolean soundEnabled;
    public boolean autoButtonEnabled;
    public boolean doubleTapEnabled;
    public boolean autoSaveEnabled;
    public boolean fullScreenMode;
    public boolean coloredUnits;
    public boolean showTimer;
    public boolean problemNotifications;
    public boolean pauseInUnitsPanel;
    public boolean showSpeedControls;
    public boolean musicEnabled;
    public boolean startPaused;
    public boolean autoEndMatch;
    public boolean confirmDeletion;
    public boolean systemKeyboard;


    /**
     * Autosave defaults to on only on iOS; on other platforms it starts off until the player saves
     * a choice.
     */
    private boolean getDefaultAutosaveState() {
        return YioGdxGame.platformType == PlatformType.ios;
    }


    /**
     * Creates the single instance on the first call and returns that same object afterwards; its
     * fields keep Java defaults until a load method runs.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }


    /**
     * Graphics quality defaults to index 1 when nothing is stored; these keys must match those
     * written by saveMainSettings or saved choices will not be read back.
     */
    public void loadMainSettings() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.settings");
        graphicsQuality = prefs.getInteger("graphics", 1);
        soundEnabled = prefs.getBoolean("sound", true);
        autoButtonEnabled = prefs.getBoolean("auto_button", false);
        doubleTapEnabled = prefs.getBoolean("double_tap", true);
        autoSaveEnabled = prefs.getBoolean("autosave", getDefaultAutosaveState());
    }


    public void loadMoreSettings() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.settings");
        fullScreenMode = prefs.getBoolean("full_screen", false);
        // Colored units and the system keyboard are forced on at every load and are never read
        // from storage.
        coloredUnits = true;
        showTimer = prefs.getBoolean("show_timer", false);
        problemNotifications = prefs.getBoolean("problem_notifications", true);
        pauseInUnitsPanel = prefs.getBoolean("pause_in_units_panel", false);
        showSpeedControls = prefs.getBoolean("show_speed_controls", false);
        musicEnabled = prefs.getBoolean("music_enabled", false);
        startPaused = prefs.getBoolean("start_paused", false);
        autoEndMatch = prefs.getBoolean("auto_end_match", true);
        confirmDeletion = prefs.getBoolean("confirm_deletion", true);
        systemKeyboard = true;
        // Runs after musicEnabled is loaded so the music manager sees the stored choice rather
        // than a stale one.
        MusicManager.getInstance().onMusicStatusChanged();
    }


    /**
     * Needs the settings menu scene and its controls to exist, since every value is taken from
     * them before being stored.
     */
    public void saveMainSettings() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.settings");
        graphicsQuality = Scenes.settingsMenu.getGraphicsSlider().getValueIndex();
        prefs.putInteger("graphics", graphicsQuality);
        soundEnabled = Scenes.settingsMenu.chkSound.isChecked();
        prefs.putBoolean("sound", soundEnabled);
        autoButtonEnabled = Scenes.settingsMenu.chkAutoButton.isChecked();
        prefs.putBoolean("auto_button", autoButtonEnabled);
        doubleTapEnabled = Scenes.settingsMenu.chkDoubleTap.isChecked();
        prefs.putBoolean("double_tap", doubleTapEnabled);
        autoSaveEnabled = Scenes.settingsMenu.chkAutoSave.isChecked();
        prefs.putBoolean("autosave", autoSaveEnabled);
        MusicManager.getInstance().onMusicStatusChanged();
        prefs.flush();//actually saves preferences
    }


    /**
     * Returns true only when the full screen checkbox differs from the value held before saving,
     * so the caller can apply a display change just when needed; no other setting affects the
     * result.
     */
    public boolean saveMoreSettings() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.settings");
        boolean fullScreenModePreviousStatus = fullScreenMode; // in order to understand if we need full screen update
        fullScreenMode = Scenes.moreSettings.chkFullScreen.isChecked();
        prefs.putBoolean("full_screen", fullScreenMode);
        // Set here but never written to storage, unlike the other fields of this group.
        coloredUnits = true;
        showTimer = Scenes.moreSettings.chkShowTimer.isChecked();
        prefs.putBoolean("show_timer", showTimer);
        problemNotifications = Scenes.moreSettings.chkProblemNotifications.isChecked();
        prefs.putBoolean("problem_notifications", problemNotifications);
        pauseInUnitsPanel = Scenes.moreSettings.chkWorkgroupsPanelPause.isChecked();
        prefs.putBoolean("pause_in_units_panel", pauseInUnitsPanel);
        showSpeedControls = Scenes.moreSettings.chkShowSpeedControls.isChecked();
        prefs.putBoolean("show_speed_controls", showSpeedControls);
        musicEnabled = Scenes.moreSettings.chkMusic.isChecked();
        prefs.putBoolean("music_enabled", musicEnabled);
        startPaused = Scenes.moreSettings.chkStartPaused.isChecked();
        prefs.putBoolean("start_paused", startPaused);
        autoEndMatch = Scenes.moreSettings.chkAutoEndMatch.isChecked();
        prefs.putBoolean("auto_end_match", autoEndMatch);
        confirmDeletion = Scenes.moreSettings.chkConfirmDeletion.isChecked();
        prefs.putBoolean("confirm_deletion", confirmDeletion);
        prefs.flush(); // actually saves preferences
        MusicManager.getInstance().onMusicStatusChanged();

        return fullScreenModePreviousStatus != fullScreenMode; // this means that update is required
    }

}
