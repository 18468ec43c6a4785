/*
 * Enables cheats by setting a static GameRules flag, then confirms this to the player through a
 * notification.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbActivateCheats extends Reaction {

    @Override
    protected void reaction() {
        // Lasts until the app closes; the pause menu shows its cheats button from now on.
        GameRules.cheatsEnabled = true;
        Scenes.notification.show("Cheats activated", true);
    }
}
