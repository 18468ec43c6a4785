/*
 * Replaces the editor options panel with the palace parameters panel, hiding the options before
 * building it.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbShowPalaceParams extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorOptions.hide();
        Scenes.editorPalaceParams.create();
    }
}
