/*
 * Button reaction that builds and shows the special thanks scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbSpecialThanks extends Reaction {

    @Override
    protected void reaction() {
        Scenes.specialThanks.create();
    }
}
