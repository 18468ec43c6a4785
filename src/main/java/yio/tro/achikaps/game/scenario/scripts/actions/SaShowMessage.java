/*
 * Script action that opens the message dialog for a stored key, persisting the key under
 * "message_key".
 */
package yio.tro.achikaps.game.scenario.scripts.actions;

import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class SaShowMessage extends ScriptAction {

    /**
     * Passed unchanged to createMessage; it is not resolved here.
     */
    String messageKey;


    public SaShowMessage(String messageKey) {
        this.messageKey = messageKey;
    }


    @Override
    public void execute() {
        // While this dialog is visible, ScriptsManager runs no further scripts, so the next script
        // waits until the message closes.
        Scenes.messageDialog.createMessage(messageKey);
    }


    @Override
    protected void initType() {
        type = TYPE_SHOW_MESSAGE;
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        super.loadFrom(source);

        String sourceMessageKey = source.getChild("message_key").getValue();
        messageKey = sourceMessageKey;
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        super.saveTo(destination);

        destination.addChild("message_key", messageKey);
    }

}
