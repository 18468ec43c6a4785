/*
 * Drives the settings screens with taps as a user would, then checks both the stored preferences
 * under "achikaps.settings" and the live SettingsManager singleton. Two tests toggle every box on
 * one screen and then leave it. The third changes a few values, backs out to the main screen and
 * relaunches the game, then expects the values back in the singleton, the launcher and the
 * reopened screen. Each preference read passes a default opposite to the expected value, so a key
 * that was never written fails the assertion instead of passing by accident.
 */
package yio.tro.achikaps.menu;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.lang.reflect.Field;

import org.junit.Test;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.options.SceneMoreSettings;
import yio.tro.achikaps.menu.scenes.options.SceneSettingsMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Main and more settings, saved on Back and read again on the next start.
 */
public class SettingsTest extends MenuTest {

    @Test
    public void mainSettingsAreSaved() {
        // The slider and the other boxes are checked only after button 190 is pressed and screen 3
        // is shown, so those values may be written when the screen is left rather than on each
        // tap.
        press(2);
        assertTrue(shown(190));
        SceneSettingsMenu menu = Scenes.settingsMenu;
        tapSlider(menu.getGraphicsSlider(), 2);
        tapCheck(menu.chkSound);
        // the sound box saves at once
        assertFalse(prefs("achikaps.settings").getBoolean("sound", true));
        tapCheck(menu.chkAutoButton);
        tapCheck(menu.chkDoubleTap);
        tapCheck(menu.chkAutoSave);
        press(190);
        assertTrue(shown(3));

        // Slider index 2 from the tap above must come back as the stored integer 2, and the
        // default -1 can never equal an index.
        assertEquals(2, prefs("achikaps.settings").getInteger("graphics", -1));
        assertTrue(prefs("achikaps.settings").getBoolean("auto_button", false));
        assertFalse(prefs("achikaps.settings").getBoolean("double_tap", true));
        assertTrue(prefs("achikaps.settings").getBoolean("autosave", false));
        // The in-memory singleton must agree with the stored value, not only the preferences file.
        assertTrue(SettingsManager.getInstance().autoButtonEnabled);
    }


    @Test
    public void moreSettingsAreSaved() {
        // Button 194 leads from the main settings to a second screen; 410 leaves it, and 190 must
        // then be shown again.
        press(2);
        press(194);
        assertTrue(shown(410));
        SceneMoreSettings more = Scenes.moreSettings;
        tapCheck(more.chkFullScreen);
        tapCheck(more.chkShowTimer);
        tapCheck(more.chkProblemNotifications);
        tapCheck(more.chkWorkgroupsPanelPause);
        tapCheck(more.chkShowSpeedControls);
        tapCheck(more.chkStartPaused);
        tapCheck(more.chkAutoEndMatch);
        tapCheck(more.chkConfirmDeletion);
        press(410);
        assertTrue(shown(190));

        String[] on = {"full_screen", "show_timer", "pause_in_units_panel", "show_speed_controls", "start_paused"};
        String[] off = {"problem_notifications", "auto_end_match", "confirm_deletion"};
        // The key is passed as the assertion message, so a failure names the preference that is
        // wrong.
        for (String key : on) assertTrue(key, prefs("achikaps.settings").getBoolean(key, false));
        for (String key : off) assertFalse(key, prefs("achikaps.settings").getBoolean(key, true));
        assertTrue(SettingsManager.getInstance().startPaused);
    }


    @Test
    public void settingsComeBackOnNextStart() {
        press(2);
        // Graphics index 0 and the two boxes are changed on two screens, and both Back presses,
        // each followed by 30 frames, must end on screen 3 before relaunching.
        tapSlider(Scenes.settingsMenu.getGraphicsSlider(), 0);
        tapCheck(Scenes.settingsMenu.chkAutoButton);
        press(194);
        // the music box saves at once, without Back
        tapCheck(Scenes.moreSettings.chkMusic);
        tapCheck(Scenes.moreSettings.chkFullScreen);
        phone.back();
        phone.frames(30);
        phone.back();
        phone.frames(30);
        assertTrue(shown(3));

        // After the relaunch the assertions check what a new start reads, both in the singleton
        // and in the reopened screen's slider and box.
        relaunch();
        SettingsManager settings = SettingsManager.getInstance();
        assertEquals(0, settings.graphicsQuality);
        assertTrue(settings.autoButtonEnabled);
        assertTrue(settings.musicEnabled);
        assertTrue(settings.fullScreenMode);
        // full screen is applied by the launcher at start
        assertTrue(immersive());
        press(2);
        assertEquals(0, Scenes.settingsMenu.getGraphicsSlider().getValueIndex());
        assertTrue(Scenes.settingsMenu.chkAutoButton.isChecked());
    }


    /**
     * Reads the private useImmersiveMode flag of libGDX's AndroidApplication on the test launcher
     * by reflection; a missing or inaccessible field becomes an IllegalStateException, so the test
     * errors rather than passes.
     */
    private boolean immersive() {
        try {
            Field field = AndroidApplication.class.getDeclaredField("useImmersiveMode");
            field.setAccessible(true);
            return field.getBoolean(phone.launcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
