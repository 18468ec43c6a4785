/*
 * Switches on the small price cheat flag in GameRules and confirms it with a notification.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbActivateSmallPriceCheat extends Reaction {

    @Override
    protected void reaction() {
        GameRules.cheatSmallPrice = true;
        Scenes.notification.show("Small price cheat activated", true);
    }
}
