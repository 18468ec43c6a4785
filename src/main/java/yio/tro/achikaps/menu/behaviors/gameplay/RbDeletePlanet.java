/*
 * Deletes the selected planet, or opens a confirmation scene instead when the confirm-deletion
 * setting is on.
 */
package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbDeletePlanet extends Reaction {

    @Override
    protected void reaction() {
        if (SettingsManager.getInstance().confirmDeletion) {
            Scenes.confirmDeletePlanet.create();
            // The early return means no planet is deleted on this press.
            return;
        }
        gameController.planetsManager.deleteSelectedPlanet();
    }
}
