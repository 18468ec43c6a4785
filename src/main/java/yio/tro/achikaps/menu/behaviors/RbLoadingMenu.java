/*
 * Opens the loading menu by building its scene on a button press.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbLoadingMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.loadingMenu.create();
    }
}
