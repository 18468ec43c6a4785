/*
 * Button reaction that starts the worker auto-balancing of the game's auto balance controller.
 */
package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbAutoBalanceWorkers extends Reaction {

    @Override
    protected void reaction() {
        gameController.autoBalanceController.beginBalance();
    }
}
