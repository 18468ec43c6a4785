/*
 * Checks the one-time screens that appear at launch once enough levels are done, and the buttons
 * that open store pages. beforeLaunch marks eleven levels as completed before the app starts. The
 * first test then sees the promo screen and a notice, checks that both are recorded as shown and
 * that a relaunch does not repeat them. The second test walks the menus to each store button and
 * uses assertOpened to check the view intent that each one starts.
 */
package yio.tro.achikaps.menu;

import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.Input;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * One-time announcements at start, and the store links.
 */
public class AnnouncementTest extends MenuTest {

    @Override
    protected void beforeLaunch() {
        // commit writes synchronously, so the progress is stored before the launcher reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("achikaps.progress", Context.MODE_PRIVATE).edit()
                .putString("completed_levels", "0 1 2 3 4 5 6 7 8 9 10 ").commit();
    }


    private void assertOpened(String url) {
        // The recorded next started activity is removed from the queue when read, so each call
        // sees the intent that follows the previous one.
        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }


    @Test
    public void promoAndNoticeShowOnceAfterTenLevels() {
        // With eleven levels done, screen 833 covers the main menu, so screen 3 is not shown yet.
        assertTrue(shown(833));
        assertFalse(shown(3));
        assertEquals("Now available on iOS", Scenes.notification.notificationElement.message.string);
        assertTrue(prefs("achikaps.oneTimeInfo").getBoolean("shproty_release", false));
        assertTrue(prefs("achikaps.oneTimeInfo").getBoolean("ios_release", false));

        press(833);
        assertOpened("https://play.google.com/store/search?c=apps&q=shproty");
        press(831);
        assertTrue(shown(3));

        // After the relaunch the flags stored earlier keep the promo away, and no new intent was
        // started.
        relaunch();
        assertTrue(shown(3));
        assertFalse(shown(833));
        assertNull(startedIntent());
    }


    @Test
    public void storeLinksOpenTheStore() {
        press(831);
        // The G key opens screen 220; the test only uses it and reaches this screen through no
        // button.
        phone.key(android.view.KeyEvent.KEYCODE_G);
        settle();
        assertTrue(shown(220));
        press(224);
        assertOpened("https://play.google.com/store/apps/details?id=yio.tro.achikaps_pro");
        press(220);

        press(78);
        press(2);
        press(191);
        press(14);
        press(1422);
        press(842);
        assertOpened("https://play.google.com/store/search?c=apps&q=shproty");
        press(843);
        assertOpened("https://play.google.com/store/search?c=apps&q=vodobanka");
    }
}
