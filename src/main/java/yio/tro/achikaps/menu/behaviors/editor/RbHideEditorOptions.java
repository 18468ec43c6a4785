/*
 * Closes the editor options panel with a single hide call on its scene.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideEditorOptions extends Reaction {

    @Override
    protected void reaction() {
        // The options scene writes its check values into GameRules while hiding.
        Scenes.editorOptions.hide();
    }
}
