/*
 * A script action that shows the message dialog with the tutorial invitation key when run; its
 * type tag lets ScriptActionFactory recreate it from a saved node.
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.menu.scenes.Scenes;

/**
 * Greets the player at the start of the tutorial with a message. Scripts that wait for the
 * previous ones start after it is closed.
 */
public class SaTutorialInvitation extends ScriptAction {

    @Override
    public void execute() {
        Scenes.messageDialog.createMessage("tutorial_invitation");
    }


    @Override
    protected void initType() {
        type = TYPE_TUTORIAL_INVITATION;
    }
}
