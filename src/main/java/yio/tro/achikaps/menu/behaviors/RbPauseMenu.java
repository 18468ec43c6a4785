/*
 * Shows the pause menu over a running game, then pauses it through yioGdxGame.setGamePaused.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbPauseMenu extends Reaction {

    @Override
    protected void reaction() {
        // The scene is built before pausing: while the game is paused, beginMenuCreation no longer
        // hides the game view.
        Scenes.pauseMenu.create();
        yioGdxGame.setGamePaused(true);
    }
}
