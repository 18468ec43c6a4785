package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbGlobalStatistics extends Reaction {

    @Override
    protected void reaction() {
        Scenes.globalStatistics.create();
    }
}
