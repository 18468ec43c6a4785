/*
 * Hides the planet buttons, then switches the controller's touch mode to the one used for quick
 * platforms.
 */
package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbTouchModeQuickPlatform extends Reaction {

    @Override
    protected void reaction() {
        Scenes.gameOverlay.hidePlanetButtons();
        // Mode 7 builds platforms where the player taps.
        gameController.setTouchMode(7);
    }
}
