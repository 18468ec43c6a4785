/*
 * Opens help during a game. It sets the help menu's back button to resume the game, builds the
 * help scene, then pauses play.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHelpMenuFromGame extends Reaction {

    @Override
    protected void reaction() {
        // The workgroups panel holds the help button; hiding it first gives back the speed it may
        // have paused.
        Scenes.workgroupsPanel.hide();
        Scenes.helpMenu.setBackBehavior(Reaction.rbResumeGame);
        Scenes.helpMenu.create();
        yioGdxGame.setGamePaused(true);
    }
}
