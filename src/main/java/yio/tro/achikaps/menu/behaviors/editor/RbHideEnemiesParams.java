/*
 * Closes the enemy parameters panel, applying its values before hiding it.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideEnemiesParams extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorEnemiesParams.applyValues();
        Scenes.editorEnemiesParams.hide();
    }
}
