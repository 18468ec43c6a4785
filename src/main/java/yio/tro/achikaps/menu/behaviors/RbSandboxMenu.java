/*
 * Button reaction that builds and shows the sandbox menu scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbSandboxMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.sandboxMenu.create();
    }
}
