package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbShowActionsMenu extends Reaction {

    @Override
    protected void reaction() {
        // The actions button runs this with a null button, so no context field is read here.
        Scenes.actionsMenu.create();
    }
}
