/*
 * Drives the level editor through its real menus, by taps, in two tests. The first writes a level
 * to a fresh slot and checks the slot's preference entries. It then reopens the level from the
 * lobby's load list and checks its planets, its greeting and the loaded slot key. The second
 * builds a level with a goal, plays it until its completion is stored, then saves it again and
 * checks that the copied level code carries the completion flag. Both tests learn the written
 * slot's key from saveToNewSlot, which reads it back from GameRules.
 */
package yio.tro.achikaps.editor;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Save an editor level to a slot, reopen it, play it and get its completion
 * recorded.
 */
public class EditorSlotsTest extends EditorTest {

    @Test
    public void saveToSlotThenReopenFromLobby() {
        newLevel();
        placePlanetInCentre(0);
        gc().greetingsManager.addGreeting("Hi");
        String key = saveToNewSlot();

        Preferences slots = prefs("achikaps.editor_slot_prefs");
        // The stored key list is a space-separated string, and the newest slot's key is expected
        // at its head, followed by a space.
        assertTrue(slots.getString("keys").startsWith(key + " "));
        assertFalse(slots.getString(key + ":name").isEmpty());
        assertTrue("pause menu again after saving", shown(313));

        backToLobby();
        tap(292);
        // Exactly one entry is expected in the load list: the slot just written.
        assertEquals(1, list(Scenes.editorLoadMenu).getListItems().size());
        tapListItem(list(Scenes.editorLoadMenu), 0);
        phone.frames(10);
        assertEquals(3, gc().gameMode);
        assertEquals(key, GameRules.loadedSlotKey);
        assertEquals(1, gc().planetsManager.playerPlanets.size());
        assertEquals(0, gc().planetsManager.playerPlanets.get(0).getType());
        assertEquals("a short greeting is kept", "Hi", gc().greetingsManager.greetings.get(0).value);
        assertTrue(shown(303));
    }


    @Test
    public void playedEditorLevelIsRecordedAsCompleted() {
        newLevel();
        placePlanetInCentre(0);
        // a palace always links to the planet next to it, so the played level has a linked base
        chooseInAddPanel(EapButton.ACTION_PLANET, 13);
        // Sixty pixels to the right of the centre planet, close enough that the palace gets linked
        // to it, as the link count below checks.
        tapPixels(phone.width / 2f + 60, phone.height / 2f);
        assertEquals(1, gc().planetsManager.links.size());
        tap(302);
        tap(343);
        tap(553);
        // The goal list is held in a non-public field, so it is read by reflection.
        tapListItem((ScrollableListYio) field(Scenes.editorChooseGoal, "listChooseGoal"), 0);
        tap(581);
        tapAbovePanel();
        String key = saveToNewSlot();
        assertFalse(EditorLevelCompletionManager.getInstance().isLevelCompleted(key));

        backToLobby();
        tap(293);
        tapListItem(list(Scenes.editorPlayLevelMenu), 0);
        assertEquals(4, gc().gameMode);
        assertEquals(key, GameRules.loadedSlotKey);
        // goals poll their completion every 200 moves and the end check runs every 50
        for (int i = 0; i < 60 && !prefs("achikaps.editor_completion").getString("keys").contains(key); i++) {
            phone.frames(10);
        }
        assertTrue(gc().scenario.isComplete());
        assertTrue(prefs("achikaps.editor_completion").getString("keys").contains(key));
        assertTrue(EditorLevelCompletionManager.getInstance().isLevelCompleted(key));

        // saved again after the win, the slot carries the completion into its level code
        phone.key(KeyEvent.KEYCODE_K);
        phone.frames(20);
        assertEquals(3, gc().gameMode);
        // the game view takes no menu touches while it is still sliding in
        phone.frames(30);
        tap(300);
        tap(313);
        // Item 0 of this list starts a new slot, so item 1 overwrites the existing one, and the
        // key check below confirms the key is unchanged.
        tapListItem(list(Scenes.editorSaveMenu), 1);
        phone.frames(10);
        assertEquals(key, GameRules.loadedSlotKey);
        phone.key(KeyEvent.KEYCODE_K);
        phone.frames(20);
        assertTrue(GameRules.completionTag);
        phone.frames(30);
        tap(302);
        tap(346);
        // The level code is read from the clipboard and must hold the completion entry written
        // after the win.
        assertTrue(Gdx.app.getClipboard().getContents().contains(",compl true,"));
    }
}
