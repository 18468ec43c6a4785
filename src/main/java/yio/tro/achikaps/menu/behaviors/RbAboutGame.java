/*
 * Button reaction that opens the about menu by building its scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbAboutGame extends Reaction {

    @Override
    protected void reaction() {
        Scenes.aboutMenu.create();
    }
}
