package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbShowGameInfoPanel extends Reaction {

    @Override
    protected void reaction() {
        // Opened over the actions panel, which stays in place beneath it.
        Scenes.gameInfoPanel.create();
    }
}
