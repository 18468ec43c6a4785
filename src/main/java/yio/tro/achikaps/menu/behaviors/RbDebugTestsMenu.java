/*
 * Opens the debug tests scene, using nothing but that static scene reference.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbDebugTestsMenu extends Reaction {

    @Override
    protected void reaction() {
        // Uses no context field, because the 0 key runs it with a null button.
        Scenes.debugTests.create();
    }
}
