/*
 * Opens the editor lobby by creating its scene when the button is pressed.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbEditorMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorLobby.create();
    }
}
