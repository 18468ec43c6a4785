/*
 * Opens the editor's play level menu by building its scene.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbEditorPlayLevelMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorPlayLevelMenu.create();
    }
}
