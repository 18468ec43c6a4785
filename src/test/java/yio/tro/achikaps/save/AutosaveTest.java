/*
 * Checks autosave, which is triggered by menu presses in a running match. The age helper moves the
 * controller's private lastAutoSaveTime into the past through reflection, to simulate elapsed
 * time. buttonPressed calls the controller's press hook directly. The slot list in SLOTS and the
 * "autosave" preferences are then read to see whether anything was written and in what order.
 */
package yio.tro.achikaps.save;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.save.AutoSaveController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * With the autosave setting on, a menu press in a running match saves slot "autosave" at
 * most every 120 s.
 */
public class AutosaveTest extends SaveTest {

    @Test
    public void pressAfterTwoMinutesWritesTheAutosaveSlot() {
        // Turns autosave on through the settings screens, so the test also checks the stored
        // setting.
        press(2);
        press(4);
        press(190);
        assertTrue(prefs("achikaps.settings").getBoolean("autosave"));
        startSandbox();
        assertTrue(slotKeys().isEmpty());

        // Moves the last autosave 121 s back, just past the 120 s gap, so the next menu press
        // saves.
        age(121_000);
        press(3128773);
        phone.frames(10);

        assertEquals(Arrays.asList("autosave"), slotKeys());
        assertEquals("Autosave", prefs(SLOTS).getString("autosave:name"));
        // Saved data begins with the root node "-:root:", the same record form that
        // CrashReportTest writes by hand.
        assertTrue(prefs("autosave").getString("0").startsWith("-:root:"));
    }


    @Test
    public void autosaveKeepsTwoMinutesApartAndSkipsTheEditor() {
        startSandbox();
        GameController gc = game.gameController;
        SettingsManager settings = SettingsManager.getInstance();
        // The setting is a shared singleton field, so its value is kept here and put back in
        // finally.
        boolean enabled = settings.autoSaveEnabled;
        try {
            settings.autoSaveEnabled = false;
            age(121_000);
            buttonPressed();
            assertTrue("setting off", slotKeys().isEmpty());

            settings.autoSaveEnabled = true;
            // In mode 3 neither a press nor forceSave writes anything, whatever the elapsed time.
            gc.gameMode = 3;
            buttonPressed();
            gc.autoSaveController.forceSave();
            phone.frames(5);
            assertTrue("editor", slotKeys().isEmpty());
            assertFalse(prefs("autosave").contains("0"));

            gc.gameMode = 0;
            age(121_000);
            buttonPressed();
            assertEquals(Arrays.asList("autosave"), slotKeys());

            // within 120 s of that save nothing is written
            clearPrefs("autosave");
            age(119_000);
            buttonPressed();
            assertFalse(prefs("autosave").contains("0"));

            // the next one updates the same entry at the front
            seedSlots("autosave", "Autosave", "k1", "A");
            prefs(SLOTS).putString("keys", "k1 autosave").flush();
            age(121_000);
            buttonPressed();
            assertEquals(Arrays.asList("k1", "autosave"), slotKeys());
            assertTrue(prefs("autosave").getString("0").startsWith("-:root:"));
        } finally {
            settings.autoSaveEnabled = enabled;
        }
    }


    /**
     * Calls the controller's press hook directly instead of tapping a real button. The 15 frames
     * give a triggered save time to finish.
     */
    private void buttonPressed() {
        game.gameController.onButtonPressed(null);
        phone.frames(15);
    }


    /**
     * Moves the last autosave this many milliseconds into the past.
     */
    private void age(long millis) {
        // The reflective lookup depends on the field name lastAutoSaveTime. Any reflective failure
        // becomes an AssertionError, so the test fails loudly.
        try {
            AutoSaveController controller = game.gameController.autoSaveController;
            Field field = AutoSaveController.class.getDeclaredField("lastAutoSaveTime");
            field.setAccessible(true);
            field.setLong(controller, System.currentTimeMillis() - millis);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
