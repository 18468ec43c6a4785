package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.game.editor.LegacyImportManager;
import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbImportLevel extends Reaction {

    @Override
    protected void reaction() {
        // A new manager is made on each run and bound to the current gameController.
        new LegacyImportManager(gameController).importLevel();
    }
}
