/*
 * Returns the editor to plain selection by ending multi-build and resetting the touch mode. Unlike
 * erase mode, the current selection is kept.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbEditorSelectMode extends Reaction {

    @Override
    protected void reaction() {
        gameController.editorManager.resetMultiBuildMode();
        gameController.resetTouchMode();
    }
}
