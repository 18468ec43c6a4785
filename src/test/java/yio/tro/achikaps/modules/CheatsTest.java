package yio.tro.achikaps.modules;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.debug.DebugFlags;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 40: cheats switched on in the secret screen appear in the pause menu of a match. */
public class CheatsTest extends ModulesTestBase {

    @After
    public void resetFlags() {
        GameRules.cheatsEnabled = false;
        GameRules.cheatSmallPrice = false;
        DebugFlags.showFpsInfo = false;
    }


    @Test
    public void cheatsMenuSetsSmallPriceAndFps() {
        press(3);
        press(79);
        press(153);
        assertTrue(GameRules.cheatsEnabled);
        phone.back();
        pickCampaignLevel(1);
        for (int i = 0; i < 4 && yio.tro.achikaps.menu.scenes.Scenes.messageDialog.isCurrentlyVisible(); i++) {
            phone.frames(40);
            phone.key(KeyEvent.KEYCODE_SPACE);
        }
        press(30);
        press(48);
        assertFalse(GameRules.cheatSmallPrice);
        press(630);
        assertTrue(GameRules.cheatSmallPrice);
        press(636);
        assertTrue(DebugFlags.showFpsInfo);
    }
}
