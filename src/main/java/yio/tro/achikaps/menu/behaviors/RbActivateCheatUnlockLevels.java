/*
 * Turns on the static unlock-levels flag in GameRules and shows a short notification confirming
 * it.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbActivateCheatUnlockLevels extends Reaction {

    @Override
    protected void reaction() {
        GameRules.cheatUnlockLevels = true;
        Scenes.notification.show("All levels unlocked", true);
    }
}
