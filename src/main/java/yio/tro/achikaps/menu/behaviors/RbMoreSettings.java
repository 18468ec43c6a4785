package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbMoreSettings extends Reaction {

    @Override
    protected void reaction() {
        Scenes.moreSettings.create();
    }
}
