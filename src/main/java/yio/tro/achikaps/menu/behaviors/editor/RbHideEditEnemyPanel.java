/*
 * Closes the edit-enemy panel and clears the enemy selection without deleting the enemy, unlike
 * RbDeleteSelectedEnemy.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideEditEnemyPanel extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorEditEnemy.hide();
        gameController.enemiesManager.deselectEnemy();
    }
}
