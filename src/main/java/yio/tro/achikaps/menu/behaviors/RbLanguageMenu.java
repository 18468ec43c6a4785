/*
 * Goes from settings to the language list, first saving the main settings through the
 * SettingsManager singleton.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbLanguageMenu extends Reaction {

    @Override
    protected void reaction() {
        // Opened from the settings screen, which is rebuilt from the saved values on return.
        SettingsManager.getInstance().saveMainSettings();
        Scenes.languages.create();
    }
}
