package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.game.editor.ExportImportManager;
import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbEditorExport extends Reaction {

    @Override
    protected void reaction() {
        // A fresh manager is made on each run and bound to the current gameController.
        ExportImportManager exportImportManager = new ExportImportManager(gameController);
        exportImportManager.exportLevel();
    }
}
