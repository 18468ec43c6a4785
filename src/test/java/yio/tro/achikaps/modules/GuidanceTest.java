/*
 * Starts campaign level 1 and expects the script's message dialog to be showing. It then presses
 * Space up to four times, with 40 frames on each side of the key, so that a chain of several
 * messages is also closed before the final check.
 */
package yio.tro.achikaps.modules;

import android.view.KeyEvent;

import org.junit.Test;

import yio.tro.achikaps.menu.scenes.Scenes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A campaign level's script greets the player with a message that OK / Space dismisses.
 */
public class GuidanceTest extends ModulesTestBase {

    @Test
    public void levelScriptShowsMessageThatSpaceDismisses() {
        openCampaignLevel(1);
        assertTrue("hello message", Scenes.messageDialog.isCurrentlyVisible());
        for (int i = 0; i < 4 && Scenes.messageDialog.isCurrentlyVisible(); i++) {
            phone.frames(40);
            phone.key(KeyEvent.KEYCODE_SPACE);
            phone.frames(40);
        }
        assertFalse(Scenes.messageDialog.isCurrentlyVisible());
    }
}
