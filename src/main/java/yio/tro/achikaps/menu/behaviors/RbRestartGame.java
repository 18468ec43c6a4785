/*
 * Restarts the current level by handing the game controller to a new RestartController and calling
 * restart on it.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.game.RestartController;

public class RbRestartGame extends Reaction {

    @Override
    protected void reaction() {
        // Built per restart: RestartController takes the loading manager and save system when
        // constructed, and these exist only after the game controller.
        new RestartController(gameController).restart();
    }
}
