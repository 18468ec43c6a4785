/*
 * Opens the editor pause menu over the level being edited, then pauses the game.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbEditorPauseMenu extends Reaction {

    @Override
    protected void reaction() {
        // The scene is built before pausing, so beginMenuCreation still hides the game view.
        Scenes.editorPauseMenu.create();
        yioGdxGame.setGamePaused(true);
    }
}
