package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbPlayPause extends Reaction {

    @Override
    protected void reaction() {
        gameController.speedManager.onPlayPauseButtonPressed();
        // The switch flips itself on press, but the speed manager may refuse a pause (editor), so
        // the button is set back to the real speed.
        Scenes.actionsMenu.syncPlayPauseButtonWithSpeed();
    }
}
