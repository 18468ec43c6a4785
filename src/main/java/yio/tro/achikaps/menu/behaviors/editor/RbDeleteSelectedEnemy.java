/*
 * Closes the edit-enemy panel, then deletes the selected enemy and clears the selection in the
 * enemies manager.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbDeleteSelectedEnemy extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorEditEnemy.hide();
        gameController.enemiesManager.deleteSelectedEnemy();
        gameController.enemiesManager.deselectEnemy();
    }
}
