/*
 * Covers the loading menu, list 171. A match is saved through the pause menu's save screen, the
 * game returns to the main menu, and the first slot is loaded back. The tests check that the
 * loaded state matches what was saved: mode, level index, goals, scripts, planets and switched-off
 * planets. Slot entries are seeded directly in SLOTS to test the autosave entry pinned on top,
 * renaming through the system dialog, deleting, and a slot whose data is missing.
 */
package yio.tro.achikaps.save;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Play › Load › a slot; long-tap a slot to rename or delete it.
 */
public class LoadingMenuTest extends SaveTest {

    @Test
    public void savedCampaignLevelLoadsBackWithGoalsAndScripts() {
        startCampaignLevel(1);
        GameController gc = game.gameController;
        assertEquals(3, gc.scenario.getGoals().size());
        assertEquals(7, gc.scenario.getScripts().size());
        int planets = gc.planetsManager.playerPlanets.size();
        // Pause, open save, pick the first slot, then go to the main menu and confirm. The presses
        // must come in this order.
        press(30);
        press(43);
        tapItem(181, 0);
        press(42);
        press(501);
        assertTrue("main menu", shown(3));

        openLoadingMenu();
        // The slot is named after the campaign level it holds.
        assertEquals("Campaign, level 1", list(171).getListItem(0).getName());
        tapItem(171, 0);
        phone.frames(40);

        assertTrue("game overlay", shown(30));
        assertEquals(1, gc.gameMode);
        assertEquals(1, gc.currentLevelIndex);
        assertEquals(3, gc.scenario.getGoals().size());
        assertEquals(7, gc.scenario.getScripts().size());
        // The same GameController object is reused by the load, so gc reflects the loaded match.
        assertEquals(planets, gc.planetsManager.playerPlanets.size());
    }


    @Test
    public void planetsThatTheLevelSwitchedOffStayOffWhenLoaded() {
        // The filter preferences are seeded so that the first list item is the level found by
        // "Dillon".
        prefs("achikaps.ul_filters").putBoolean("contains_string", true).putString("search_string", "Dillon").flush();
        press(3);
        press(76);
        tapItem(782, 0);
        phone.frames(40);
        // Dismisses the one-time hello message when it appears, so the following presses reach the
        // game overlay.
        if (shown(201)) press(201);
        GameController gc = game.gameController;
        assertEquals("dillon", GameRules.loadedSlotKey);
        assertEquals(4, switchedOff(gc));
        press(30);
        press(43);
        tapItem(181, 0);
        press(42);
        press(501);

        openLoadingMenu();
        tapItem(171, 0);
        phone.frames(40);
        assertTrue("game overlay", shown(30));
        assertEquals(4, switchedOff(gc));
    }


    /**
     * A planet counts as switched off when it is neither active nor paused.
     */
    private long switchedOff(GameController gc) {
        return gc.planetsManager.playerPlanets.stream().filter(p -> !p.isActive() && !p.isPaused()).count();
    }


    @Test
    public void renameAndDeleteSlots() {
        // the autosave entry went in first, later saves were put before it
        seedSlots("k2", "B", "autosave", "Auto save", "k1", "A");
        openLoadingMenu();
        // autosave pinned on top: Auto save, B, A
        assertEquals("autosave", itemKey(171, 0));

        // With autosave pinned first, index 2 is A, under key k1. A long tap enters edit mode, and
        // the rename icon opens the system text dialog.
        holdItem(171, 2);
        tapRect(list(171).getRenameIconPosition());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("system text input", dialog);
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("Old farm");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.frames(30);
        assertEquals("Old farm", prefs(SLOTS).getString("k1:name"));

        // Index 1 is B (k2). Deleting it leaves autosave and k1, and the renamed A is now second.
        deleteItem(171, 1);
        assertEquals(Arrays.asList("autosave", "k1"), slotKeys());
        assertEquals("Old farm", list(171).getListItem(1).getName());
    }


    @Test
    public void slotWithoutDataLoadsNothing() {
        seedSlots("gone", "Gone");
        openLoadingMenu();
        tapItem(171, 0);
        phone.frames(20);

        // A slot without data does nothing when tapped: no report, no match, and the list stays as
        // it was.
        assertEquals("still the load screen", "gone", itemKey(171, 0));
        assertFalse("no report", shown(6731267));
        assertFalse("no match", shown(30));
    }
}
