/*
 * Returns from the editor pause menu to editing. It rebuilds the editor overlay, clears the
 * selection, shows the game view and unpauses, as RbResumeGame does for normal play.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbResumeEditor extends Reaction {

    @Override
    protected void reaction() {
        // Also run without a button when a running level is opened in the editor. The overlay is
        // built first, then the game view is shown again, so it ends up visible in both cases.
        Scenes.editorOverlay.create();
        gameController.deselect();
        yioGdxGame.gameView.appear();
        yioGdxGame.setGamePaused(false);
    }
}
