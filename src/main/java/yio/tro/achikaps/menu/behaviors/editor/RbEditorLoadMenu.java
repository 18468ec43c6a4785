/*
 * Opens the editor's load menu by building its scene when pressed.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbEditorLoadMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorLoadMenu.create();
    }
}
