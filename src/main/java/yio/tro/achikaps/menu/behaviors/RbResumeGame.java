/*
 * Returns from the pause menu to play. It rebuilds the in-game overlay, clears the selection,
 * shows the game view again and unpauses, undoing what RbPauseMenu did.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbResumeGame extends Reaction {

    @Override
    protected void reaction() {
        // The overlay is built while the game is still paused, so its beginMenuCreation leaves the
        // game view alone. Selection buttons were destroyed with the pause menu, so the selection
        // is cleared as after loading.
        Scenes.gameOverlay.create();
        gameController.deselect();
        yioGdxGame.gameView.appear();
        yioGdxGame.setGamePaused(false);
    }
}
