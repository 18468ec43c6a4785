/*
 * Before any progress reset, opens the confirmation scene that asks the player.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbAskToResetProgress extends Reaction {

    @Override
    protected void reaction() {
        Scenes.confirmResetProgress.create();
    }
}
