/*
 * Checks the language choice, the global statistics panel and resetting campaign progress, both
 * when the reset is confirmed and when it is refused. beforeLaunch stores statistics and three
 * completed levels, so the statistics panel and the reset have known values to work with.
 */
package yio.tro.achikaps.menu;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Language, global statistics, reset of the campaign progress.
 */
public class OptionsTest extends MenuTest {

    @Override
    protected void beforeLaunch() {
        // totalRealTime is stored as 60 times 60 times 5, which is 18000.
        RuntimeEnvironment.getApplication().getSharedPreferences("global_statistics", Context.MODE_PRIVATE).edit()
                .putBoolean("first_time", false).putLong("gamesWon", 3).putLong("totalWavesSurvived", 41)
                .putLong("totalRealTime", 60 * 60 * 5).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("achikaps.progress", Context.MODE_PRIVATE).edit()
                .putString("completed_levels", "0 1 2 ").commit();
    }


    @Test
    public void languageIsChosenAndSaved() {
        press(2);
        press(195);
        assertTrue(shown(490));
        // Item 1 of list 171 chooses ru_RU; the choice is both stored and active at once, and the
        // menu goes back to screen 3.
        tapListItem((ScrollableListYio) game.menuControllerYio.getElementById(171), 1);
        assertEquals("ru_RU", prefs("achikaps.language").getString("language", ""));
        assertEquals("ru_RU", LanguagesManager.getInstance().getLanguage());
        assertTrue(shown(3));
        // the fonts are built again with the Cyrillic letters, and the menus speak Russian
        assertTrue(Fonts.buttonFont.getData().hasGlyph('К'));
        press(3);
        assertEquals("Кампания", game.menuControllerYio.getButtonById(72).text.get(0));
    }


    @Test
    public void statisticsAreShown() {
        press(2);
        // on this wide screen the graphics slider's touch band covers the button's upper part
        ButtonYio statistics = game.menuControllerYio.getButtonById(196);
        // The tap is 0.5 above the button's bottom edge, below the slider band that covers its
        // upper part.
        tapPoint(statistics.position.x + statistics.position.width / 2, statistics.position.y + 0.5f);
        ButtonYio panel = game.menuControllerYio.getButtonById(210);
        assertTrue(panel.isVisible());
        assertEquals("Games won: 3", panel.text.get(0));
        // Only the end of the second line is checked: the stored 41 waves.
        assertTrue(panel.text.get(1).endsWith(": 41"));
        press(670);
        assertTrue(shown(190));
    }


    @Test
    public void resetProgressAfterConfirmation() {
        assertTrue(progress().isLevelComplete(2));
        press(2);
        press(194);
        press(413);
        assertTrue(shown(481));
        press(481);
        assertTrue(shown(410));
        // After the confirmation no level is complete, and the stored string is empty rather than
        // missing, since the default here is "?".
        assertFalse(progress().isAtLeastOneLevelCompleted());
        assertEquals("", prefs("achikaps.progress").getString("completed_levels", "?"));
    }


    @Test
    public void resetProgressRefusedKeepsIt() {
        press(2);
        press(194);
        press(413);
        // BACK on the confirmation returns to screen 410 without a reset, so the three stored
        // levels remain.
        phone.back();
        phone.frames(30);
        assertTrue(shown(410));
        assertEquals(3, progress().getNumberOfCompletedLevels());
        assertEquals("0 1 2 ", prefs("achikaps.progress").getString("completed_levels", "?"));
    }
}
