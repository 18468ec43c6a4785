/*
 * Opens the "about_extra" page, padded to 16 lines, with ids 220 and 221; back leads to the game
 * mode menu.
 */
package yio.tro.achikaps_bug.menu.scenes.info;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;

public class SceneAboutExtra extends AbstractInfoScene {


    @Override
    public void create() {
        createInfoMenu("about_extra", Reaction.rbChooseGameModeMenu, 16, 220, 1);
    }
}
