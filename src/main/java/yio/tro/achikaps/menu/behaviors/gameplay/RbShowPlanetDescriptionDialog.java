package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbShowPlanetDescriptionDialog extends Reaction {

    @Override
    protected void reaction() {
        // The dialog describes the selected planet when it appears.
        Scenes.planetDescriptionDialog.create();
    }
}
