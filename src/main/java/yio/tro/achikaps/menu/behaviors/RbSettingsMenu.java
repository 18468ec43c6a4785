/*
 * Button reaction that builds and shows the settings menu scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbSettingsMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.settingsMenu.create();
    }
}
