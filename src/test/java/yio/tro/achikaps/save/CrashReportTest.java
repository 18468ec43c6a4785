/*
 * Writes a slot whose root names a missing child, then loads it from the loading menu. The load
 * error must show the crash report over a paused game, and the report's OK button must lead on to
 * the pause menu.
 */
package yio.tro.achikaps.save;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * An error while loading a slot shows the crash report; OK goes on to the pause menu.
 */
public class CrashReportTest extends SaveTest {

    @Test
    public void brokenSlotShowsReportAndOkContinues() {
        seedSlots("broken", "Broken");
        // the root names a child "2" that the file lacks
        prefs("broken").putString("0", "-:root:1 2 ").putString("1", "-:general_info:-").flush();
        openLoadingMenu();
        tapItem(171, 0);
        phone.frames(20);

        assertTrue("report", shown(6731267));
        // While the report is shown, the game stays paused.
        assertTrue(game.gamePaused);
        press(73612321);
        assertTrue("pause menu", shown(45));
    }
}
