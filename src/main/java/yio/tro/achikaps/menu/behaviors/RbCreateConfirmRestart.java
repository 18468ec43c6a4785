/*
 * Asks for confirmation before a restart by opening the confirm restart scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbCreateConfirmRestart extends Reaction {

    @Override
    protected void reaction() {
        Scenes.confirmRestart.create();
    }
}
