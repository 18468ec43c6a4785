package yio.tro.achikaps_bug.menu.behaviors.editor;

import yio.tro.achikaps_bug.game.editor.ExportImportManager;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class RbImportLevel extends Reaction {

    @Override
    protected void reaction() {
        // A new manager is made on each run and bound to the current gameController.
        ExportImportManager exportImportManager = new ExportImportManager(gameController);
        exportImportManager.importLevel();
    }
}
