package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbEditorExport extends Reaction {

    @Override
    protected void reaction() {
        gameController.encodeManager.performToClipboard();
    }
}
