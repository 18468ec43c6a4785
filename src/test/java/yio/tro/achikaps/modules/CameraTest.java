/*
 * Checks camera input in an empty editor level. A drag must move the camera centre by more than
 * one world unit on both axes. One wheel step must raise the target zoom by 0.5, and the Z key
 * must then set the target zoom to exactly 0.95, whatever it was before.
 */
package yio.tro.achikaps.modules;

import android.view.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Dragging moves the camera; the wheel and Z change the zoom.
 */
public class CameraTest extends ModulesTestBase {

    @Test
    public void dragMovesAndWheelAndKeysZoom() {
        openNewEditorLevel();
        float x = cx(), y = cy();
        phone.drag(0.6, 0.6, 0.3, 0.3, 8);
        phone.frames(30);
        assertNotEquals(x, cx(), 1);
        assertNotEquals(y, cy(), 1);

        float zoom = game.gameController.cameraController.getTargetZoomLevel();
        game.scrolled(0, 1);
        phone.frames(5);
        assertEquals(zoom + 0.5f, game.gameController.cameraController.getTargetZoomLevel(), 0.01);

        phone.key(KeyEvent.KEYCODE_Z);
        assertEquals(0.95f, game.gameController.cameraController.getTargetZoomLevel(), 0.001);
    }
}
