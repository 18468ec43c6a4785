/*
 * Leaving a paused game first asks, through the confirm main menu scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbMainMenuFromPause extends Reaction {

    @Override
    protected void reaction() {
        Scenes.confirmMainMenu.create();
    }
}
