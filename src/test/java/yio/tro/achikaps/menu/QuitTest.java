/*
 * Checks that the main menu's power icon ends the app, and that BACK first leaves settings and
 * then, from the main menu, ends the app.
 */
package yio.tro.achikaps.menu;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The power icon on the main menu closes the app; BACK presses the screen's back button.
 */
public class QuitTest extends MenuTest {

    @Test
    public void powerIconQuits() {
        assertFalse(phone.launcher.isFinishing());
        tap(1);
        // The game records that exit has started, and the activity is finishing.
        assertTrue(game.startedExitProcess);
        assertTrue(phone.launcher.isFinishing());
    }


    @Test
    public void backLeavesSettingsThenQuitsFromMainMenu() {
        tap(2);
        // The first BACK returns from settings to screen 3 without finishing; the second, from the
        // main menu, finishes the activity.
        phone.back();
        phone.frames(30);
        assertTrue(shown(3));
        assertFalse(phone.launcher.isFinishing());
        phone.back();
        phone.frames(10);
        assertTrue(phone.launcher.isFinishing());
    }
}
