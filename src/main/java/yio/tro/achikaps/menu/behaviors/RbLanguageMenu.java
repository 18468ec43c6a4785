package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbLanguageMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.languages.create();
    }
}
