package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;

public class RbCancelBuildArea extends Reaction {

    @Override
    protected void reaction() {
        // Deselecting hides the build areas with this scene and returns to the default touch mode.
        gameController.deselect();
    }
}
