/*
 * Runs the encode manager's clipboard export first, then hides the editor options scene and
 * creates the exported scene.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbEditorExport extends Reaction {

    @Override
    protected void reaction() {
        gameController.encodeManager.performToClipboard();
        Scenes.editorOptions.hide();
        Scenes.editorExported.create();
    }
}
