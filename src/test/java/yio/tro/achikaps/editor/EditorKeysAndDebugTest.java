/*
 * Covers ways into the editor from outside the lobby, keyboard shortcuts and debug entry points,
 * checking game mode, editor state and shown elements after each. resetCheats restores
 * GameRules.cheatsEnabled, which the first test turns on and which as static state would otherwise
 * carry into later tests.
 */
package yio.tro.achikaps.editor;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.debug.DebugControllerGenerator;
import yio.tro.achikaps.game.debug.TestStorage;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Open a running level in the editor, keyboard shortcuts, debug entry
 * points.
 */
public class EditorKeysAndDebugTest extends EditorTest {

    @After
    public void resetCheats() {
        GameRules.cheatsEnabled = false;
    }


    @Test
    public void cheatsMenuOpensTheRunningSandboxInTheEditor() {
        tap(3);
        // This tap sequence must turn cheats on, as checked just below.
        tap(79);
        tap(153);
        assertTrue(GameRules.cheatsEnabled);
        phone.back();
        phone.frames(60);
        tap(74);
        tap(83);
        phone.frames(20);
        assertEquals(0, gc().gameMode);
        // Counts all planets so the editor can be checked to keep the running match unchanged.
        int planets = gc().planetsManager.playerPlanets.size() + gc().planetsManager.otherPlanets.size();
        assertTrue(planets > 0);

        // the match greets with a message first
        if (shown(201)) tap(201);
        tap(30);
        tap(48);
        tap(632);
        phone.frames(20);
        assertEquals(3, gc().gameMode);
        assertNotNull(gc().editorManager);
        assertTrue(shown(300) && shown(303));
        // Opening the match in the editor must leave the game unpaused and at speed 1.
        assertFalse(game.gamePaused);
        assertEquals(planets, gc().planetsManager.playerPlanets.size() + gc().planetsManager.otherPlanets.size());
        assertEquals(1, gc().speedManager.getSpeed());
    }


    @Test
    public void editorKeys() {
        newLevel();
        placePlanetInCentre(0);
        // Saving gives the K key a slot to reload later, and its key must match
        // GameRules.loadedSlotKey.
        String key = saveToNewSlot();
        tap(314);

        phone.key(KeyEvent.KEYCODE_1);
        phone.frames(20);
        // Either the add panel or element 741 counts as the response to key 1.
        assertTrue("add panel", Scenes.editorAddPanel.isVisible() || shown(741));
        tapAbovePanel();

        phone.key(KeyEvent.KEYCODE_Q);
        phone.frames(20);
        assertTrue("options", shown(343));
        tap(340);

        phone.key(KeyEvent.KEYCODE_ESCAPE);
        phone.frames(30);
        assertTrue("pause menu", shown(313));
        // A second Escape must keep 313 shown, and only the third one reaches the lobby.
        phone.key(KeyEvent.KEYCODE_ESCAPE);
        phone.frames(30);
        assertTrue("first press only asks", shown(313));
        phone.key(KeyEvent.KEYCODE_ESCAPE);
        phone.frames(30);
        assertTrue("lobby", shown(291));

        // From the lobby, K reloads the last saved slot with its single planet.
        phone.key(KeyEvent.KEYCODE_K);
        phone.frames(20);
        assertEquals(3, gc().gameMode);
        assertEquals(key, GameRules.loadedSlotKey);
        assertEquals(1, gc().planetsManager.playerPlanets.size());
        assertTrue(shown(303));
    }


    @Test
    public void debugTestsMenuFromMoreSettingsAndKey() {
        tap(2);
        tap(194);
        tap(412);
        assertTrue(shown(281) && shown(288));
        tap(288);
        phone.frames(20);
        assertEquals(2, gc().gameMode);
        // Element 288 starts a match whose debug controller must be a TestStorage.
        assertTrue(gc().debugController instanceof TestStorage);

        // Key 0 must bring back element 281 and pause the game.
        phone.key(KeyEvent.KEYCODE_0);
        phone.frames(30);
        assertTrue(shown(281));
        assertTrue(game.gamePaused);
    }


    @Test
    public void debugKeys() {
        // The debug keys work from the main menu without any taps first.
        phone.key(KeyEvent.KEYCODE_O);
        phone.frames(20);
        assertEquals(2, gc().gameMode);
        assertTrue(gc().debugController instanceof DebugControllerGenerator);

        phone.key(KeyEvent.KEYCODE_T);
        phone.frames(30);
        assertTrue("test screen", shown(731253761));

        phone.key(KeyEvent.KEYCODE_G);
        phone.frames(30);
        assertTrue("about extra", shown(224));

        phone.key(KeyEvent.KEYCODE_D);
        phone.frames(30);
        assertTrue("promo scene", shown(830));
    }
}
