/*
 * Opens the extra settings screen from settings, storing the main settings through the
 * SettingsManager singleton before switching screens.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbMoreSettings extends Reaction {

    @Override
    protected void reaction() {
        // The settings screen is rebuilt from the saved values on return, so its changes are saved
        // first.
        SettingsManager.getInstance().saveMainSettings();
        Scenes.moreSettings.create();
    }
}
