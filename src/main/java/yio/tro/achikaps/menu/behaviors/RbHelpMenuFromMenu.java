/*
 * Opens help from the menus, with its back button leading to the about screen.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHelpMenuFromMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.helpMenu.setBackBehavior(Reaction.rbAboutGame);
        Scenes.helpMenu.create();
    }
}
