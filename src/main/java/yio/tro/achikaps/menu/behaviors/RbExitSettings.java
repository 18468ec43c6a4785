/*
 * Leaves the settings screen for the main menu, storing the settings first through the
 * SettingsManager singleton.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbExitSettings extends Reaction {

    @Override
    protected void reaction() {
        // Saving reads the settings scene's widgets, so it runs before another scene is built.
        SettingsManager.getInstance().saveMainSettings();
        Scenes.mainMenu.create();
    }
}
