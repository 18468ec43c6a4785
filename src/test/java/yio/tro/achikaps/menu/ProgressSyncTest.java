/*
 * Checks the progress-sync screen: it shows the code for this device's highest completed level and
 * imports a code typed on its keypad. beforeLaunch completes levels 0 to 3, so the shown code is
 * the one for level 3. The tests type codes with typeCode and check the progress and the display
 * that result. The last test checks the encoder for every level.
 */
package yio.tro.achikaps.menu;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import yio.tro.achikaps.game.save.ProgressSyncEncoder;
import yio.tro.achikaps.menu.elements.progress_sync.ProgressSyncElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Show this device's progress code and import a code from another device.
 */
public class ProgressSyncTest extends MenuTest {

    @Override
    protected void beforeLaunch() {
        RuntimeEnvironment.getApplication().getSharedPreferences("achikaps.progress", Context.MODE_PRIVATE).edit()
                .putString("completed_levels", "0 1 2 3 ").commit();
    }


    private void openProgressSync() {
        press(2);
        press(194);
        press(414);
    }


    @Test
    public void codeIsShownAndImportRaisesProgress() {
        openProgressSync();
        ProgressSyncElement element = progressSyncElement();
        assertTrue(element.isVisible());
        // The display shows encode(3), since 3 is the highest of the stored levels.
        assertEquals("" + ProgressSyncEncoder.getInstance().encode(3), element.display.title.string);

        // Importing the code for level 20 completes every level up to 20 and none after it, so the
        // stored string ends with " 19 20 ".
        typeCode("" + ProgressSyncEncoder.getInstance().encode(20));
        assertTrue(progress().isLevelComplete(20));
        assertFalse(progress().isLevelComplete(21));
        assertTrue(prefs("achikaps.progress").getString("completed_levels", "").endsWith(" 19 20 "));
        // the campaign opens after an import
        settle();
        assertTrue(shown(20));
        assertFalse(shown(1520));
    }


    @Test
    public void badOrLowerCodeIsRefused() {
        openProgressSync();
        ProgressSyncEncoder encoder = ProgressSyncEncoder.getInstance();
        // 11111 decodes to -1; typing it changes nothing and clears the display, so four levels
        // stay complete.
        assertEquals(-1, encoder.decode(11111));
        typeCode("11111");
        assertEquals(4, progress().getNumberOfCompletedLevels());
        assertEquals("", progressSyncElement().display.title.string);

        // A code for level 2, lower than the current 3, is refused: the count stays at 4 and
        // screen 1520 opens.
        typeCode("" + encoder.encode(2));
        assertEquals(4, progress().getNumberOfCompletedLevels());
        assertTrue(shown(1520));

        // a part-typed code is only shown
        typeCode("12");
        assertEquals("12", progressSyncElement().display.title.string);
        press(1522);
        assertTrue(shown(1530));
    }


    @Test
    public void everyLevelHasItsOwnFiveDigitCode() {
        ProgressSyncEncoder encoder = ProgressSyncEncoder.getInstance();
        assertTrue(encoder.checkValidity());
        // Each level from 0 to MAX_VALUE must encode to a five-digit number that decodes back to
        // the same level.
        for (int level = 0; level <= ProgressSyncEncoder.MAX_VALUE; level++) {
            int code = encoder.encode(level);
            assertTrue(code >= 10000 && code <= 99999);
            assertEquals(level, encoder.decode(code));
        }
        assertEquals(3, encoder.getIndexOfHighestCompletedLevel());
        assertEquals(encoder.encode(3), encoder.encode());
    }
}
