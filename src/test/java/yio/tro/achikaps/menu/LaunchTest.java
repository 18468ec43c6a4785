/*
 * Checks that a launch restores stored settings, statistics and campaign progress, and relocks the
 * levels of new level packs once. beforeLaunch writes the values an earlier session would leave.
 * The first test reads them back from the singletons and from the settings screen. The second test
 * marks levels as completed again and relaunches, to check that the pack flags stop a second
 * relock.
 */
package yio.tro.achikaps.menu;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GlobalStatistics;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The launch restores settings, statistics and progress, and applies the level packs once.
 */
public class LaunchTest extends MenuTest {

    @Override
    protected void beforeLaunch() {
        // what an earlier session of the app left on the device
        stored("achikaps.settings").putInt("graphics", 2).putBoolean("sound", false)
                .putBoolean("show_timer", true).putBoolean("auto_end_match", false).commit();
        stored("global_statistics").putBoolean("first_time", false).putLong("gamesWon", 7)
                .putLong("totalEnemiesKilled", 250).commit();
        stored("achikaps.progress").putString("completed_levels", "0 1 2 3 34 ").commit();
    }


    private static SharedPreferences.Editor stored(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }


    @Test
    public void launchRestoresSettingsStatisticsAndProgress() {
        assertTrue(shown(3));
        SettingsManager settings = SettingsManager.getInstance();
        assertEquals(2, settings.graphicsQuality);
        assertFalse(settings.soundEnabled);
        assertTrue(settings.showTimer);
        assertFalse(settings.autoEndMatch);
        // double tap is not stored in beforeLaunch, so this checks that its default is true.
        assertTrue(settings.doubleTapEnabled);
        assertEquals(7, GlobalStatistics.gamesWon);
        assertEquals(250, GlobalStatistics.totalEnemiesKilled);

        // level 34 belongs to pack 1: it is opened again, once, with a notification
        assertTrue(progress().isLevelComplete(3));
        assertFalse(progress().isLevelComplete(34));
        // Level 34 is taken out of the stored string, which leaves "0 1 2 3 ".
        assertEquals("0 1 2 3 ", prefs("achikaps.progress").getString("completed_levels"));
        assertTrue(prefs("achikaps.packs.1").getBoolean("checked"));
        assertTrue(prefs("achikaps.packs.5").getBoolean("checked"));
        assertEquals("New levels were added", Scenes.notification.notificationElement.message.string);

        // settings shown on the settings screen are the restored ones
        tap(2);
        assertEquals(2, Scenes.settingsMenu.getGraphicsSlider().getValueIndex());
        assertFalse(Scenes.settingsMenu.chkSound.isChecked());
    }


    @Test
    public void levelPacksRelockOnlyOnce() {
        // Levels 34 and 31 are completed after the packs are flagged as checked; after the
        // relaunch they stay, giving 4 stored levels (0 to 3) plus 2, that is 6.
        progress().markLevelAsCompleted(34);
        progress().markLevelAsCompleted(31);
        relaunch();
        assertTrue(progress().isLevelComplete(34));
        assertTrue(progress().isLevelComplete(31));
        assertEquals(6, progress().getNumberOfCompletedLevels());
    }
}
