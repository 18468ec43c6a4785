/*
 * Shows the game mode choice screen by calling create on its scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbChooseGameModeMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.chooseGameMode.create();
    }
}
