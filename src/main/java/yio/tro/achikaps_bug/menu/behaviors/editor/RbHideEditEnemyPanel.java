package yio.tro.achikaps_bug.menu.behaviors.editor;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbHideEditEnemyPanel extends Reaction {

    @Override
    protected void reaction() {
        Scenes.editorEditEnemy.hide();
        // The panel closes and the selection is cleared, but the enemy is kept.
        gameController.enemiesModel.deselectEnemy();
    }
}
