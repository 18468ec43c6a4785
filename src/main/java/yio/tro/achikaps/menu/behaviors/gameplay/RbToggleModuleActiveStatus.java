package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbToggleModuleActiveStatus extends Reaction {

    @Override
    protected void reaction() {
        // The switch has already flipped its state when this runs; the overlay applies it to the
        // planet.
        Scenes.gameOverlay.onToggleActiveStatusPressed();
    }
}
