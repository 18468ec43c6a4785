/*
 * Goes to the main menu by building its scene on a press.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbMainMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.mainMenu.create();
    }
}
