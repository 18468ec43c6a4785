/*
 * Drives the save screen reached from the pause menu and checks what lands in preferences: the
 * slot index in SLOTS and the saved tree in the file named by the slot key. One test saves into a
 * new slot, then overwrites it after renaming and emptying it; the other seeds three slots and
 * deletes two through long-tap edit mode.
 */
package yio.tro.achikaps.save;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pause › Save › new slot or an existing one.
 */
public class SavingMenuTest extends SaveTest {

    @Test
    public void saveIntoNewSlotThenOverwriteIt() {
        startSandbox();
        press(30);
        press(43);
        tapItem(181, 0);
        phone.frames(10);

        assertTrue("back in the pause menu", shown(45));
        ArrayList<String> keys = slotKeys();
        assertEquals(1, keys.size());
        String key = keys.get(0);
        // A new key is SLOTS plus an underscore and one to four digits, and the tree in its file
        // starts with the root in entry 0.
        assertTrue(key, key.matches("achikaps\\.slot_prefs_\\d{1,4}"));
        assertEquals("Sandbox", prefs(SLOTS).getString(key + ":name"));
        assertTrue(prefs(key).getString("0").startsWith("-:root:"));
        assertTrue(prefs(key).getString("1").startsWith("-:general_info:"));

        // the user had renamed the slot; saving over it keeps that name and writes the tree again
        prefs(SLOTS).putString(key + ":name", "My base").flush();
        // Emptying the file first proves the overwrite writes the tree again.
        clearPrefs(key);
        press(43);
        // Item 0 is the new-slot entry, so the existing slot is item 1.
        assertEquals("My base", list(181).getListItem(1).getName());
        tapItem(181, 1);
        phone.frames(10);

        assertEquals(Arrays.asList(key), slotKeys());
        assertEquals("My base", prefs(SLOTS).getString(key + ":name"));
        assertTrue(prefs(key).getString("0").startsWith("-:root:"));
    }


    @Test
    public void deleteInSavingMenuRemovesTheChosenSlot() {
        seedSlots("k1", "A", "k2", "B", "k3", "C");
        startSandbox();
        press(30);
        press(43);
        // list: new slot, A, B, C
        deleteItem(181, 1);
        assertEquals(Arrays.asList("k2", "k3"), slotKeys());

        // After the first delete the list is new slot, B, C, so index 2 is C.
        deleteItem(181, 2);
        assertEquals(Arrays.asList("k2"), slotKeys());
        assertEquals("B", list(181).getListItem(1).getName());
        assertEquals(2, list(181).getListItems().size());
    }
}
