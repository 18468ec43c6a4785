/*
 * Opens the cheats menu scene when its button is pressed.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbCheatsMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.cheatsMenu.create();
    }
}
