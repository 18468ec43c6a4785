/*
 * Builds the extra info screen through the inherited createInfoMenu, handing it
 * ReactBehavior.rbChooseGameModeMenu.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.behaviors.ReactBehavior;

public class SceneAboutExtra extends AbstractInfoScene{

    @Override
    public void createScene() {
        createInfoMenu("about_extra", ReactBehavior.rbChooseGameModeMenu, 16, 220, 1);
    }

}
