package yio.tro.achikaps_bug.menu.behaviors.editor;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbEditorMenu extends Reaction {

    @Override
    protected void reaction() {
        // This only builds the editor menu scene; no game state changes.
        Scenes.editorMenu.create();
    }
}
