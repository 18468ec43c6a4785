/*
 * Reaches a campaign match through a fixed chain of menu buttons, dismisses its opening messages
 * with Space and opens the cheats menu from the pause menu, then checks what each cheat button
 * changes. The cheat switches live in static fields of GameRules and DebugFlags, so an @After hook
 * puts them back to false for later tests.
 */
package yio.tro.achikaps.modules;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;

import org.junit.After;
import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Cheats switched on in the secret screen appear in the pause menu of a match.
 */
public class CheatsTest extends ModulesTestBase {

    @After
    public void resetFlags() {
        GameRules.cheatsEnabled = false;
        GameRules.cheatSmallPrice = false;
        DebugFlags.showFpsInfo = false;
        GameRules.electricityEnabled = false;
    }


    private void openCheatsInLevel() {
        press(3);
        press(79);
        press(153);
        phone.back();
        pickCampaignLevel(1);
        // Up to four Space presses, each after 40 frames, close however many messages the level
        // shows; the loop stops early once none is visible.
        for (int i = 0; i < 4 && Scenes.messageDialog.isCurrentlyVisible(); i++) {
            phone.frames(40);
            phone.key(KeyEvent.KEYCODE_SPACE);
        }
        press(30);
        press(48);
    }


    @Test
    public void cheatsMenuDebugInfoElectricitySpawnAndEditor() {
        openCheatsInLevel();
        // The clipboard is emptied first, so the length check proves that the debug-info button
        // itself wrote more than 20 characters.
        Gdx.app.getClipboard().setContents("");
        press(631);
        assertTrue("debug info in clipboard", Gdx.app.getClipboard().getContents().length() > 20);

        // Set to true first, so the assertion after the press shows that the button turns
        // electricity off.
        GameRules.electricityEnabled = true;
        press(635);
        assertFalse(GameRules.electricityEnabled);

        int units = game.gameController.unitsManager.units.size();
        press(634);
        press(1403);
        phone.frames(5);
        assertTrue("units spawned", game.gameController.unitsManager.units.size() > units);
        press(1400);

        press(632);
        phone.frames(60);
        // After button 632 and 60 frames, the match must run in mode 3 with the editor overlay up.
        assertEquals(3, game.gameController.gameMode);
        assertTrue("editor overlay", shown(303));
    }


    @Test
    public void cheatsMenuSetsSmallPriceAndFps() {
        openCheatsInLevel();
        assertTrue(GameRules.cheatsEnabled);
        assertFalse(GameRules.cheatSmallPrice);
        press(630);
        assertTrue(GameRules.cheatSmallPrice);
        press(636);
        assertTrue(DebugFlags.showFpsInfo);
    }
}
