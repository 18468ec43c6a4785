/*
 * Button reaction that builds and shows the secret screen scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbSecretMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.secretScreen.create();
    }
}
