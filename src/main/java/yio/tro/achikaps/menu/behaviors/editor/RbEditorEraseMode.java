/*
 * Puts the editor in erase mode: ends any multi-build mode, drops the current selection, then
 * changes the touch mode.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbEditorEraseMode extends Reaction {

    @Override
    protected void reaction() {
        gameController.editorManager.resetMultiBuildMode();
        gameController.deselect();
        // Mode 5 makes a tap burn the minerals on the nearest player planet.
        gameController.setTouchMode(5);
    }
}
