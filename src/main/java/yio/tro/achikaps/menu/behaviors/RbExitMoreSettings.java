/*
 * Leaves the extra settings screen: saves its options through the SettingsManager singleton, then
 * returns to the main settings scene.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbExitMoreSettings extends Reaction {

    @Override
    protected void reaction() {
        // A changed full screen option is applied by the launcher at the next start.
        SettingsManager.getInstance().saveMoreSettings();
        Scenes.settingsMenu.create();
    }
}
