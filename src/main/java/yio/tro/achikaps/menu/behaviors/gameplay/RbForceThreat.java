/*
 * Button reaction that calls the game controller's forceThreat for the running game.
 */
package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbForceThreat extends Reaction {

    @Override
    protected void reaction() {
        gameController.forceThreat();
    }
}
