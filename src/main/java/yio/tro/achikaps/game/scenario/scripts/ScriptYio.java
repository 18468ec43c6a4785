/*
 * Pairs a ScriptAction with the ReadyCondition that gates it, and tracks whether it has run.
 * ScriptsManager asks isDone and isReady, then calls execute, which hands the action the game
 * controller, runs it once and marks the script done. setGameController must come first, since
 * isReady and execute both use it. saveTo writes the id, the done flag, and the condition and
 * action as child nodes. loadFrom restores only the id and done flag onto a script already built
 * with its condition and action.
 */
package yio.tro.achikaps.game.scenario.scripts;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps.game.scenario.scripts.conditions.ReadyCondition;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class ScriptYio implements SavableYio, RestorableYio {

    ScriptAction scriptAction;
    ReadyCondition readyCondition;
    /**
     * Once this is true, ScriptsManager skips the script on every later check.
     */
    boolean done;
    GameController gameController;
    public int id;


    public ScriptYio(ScriptAction scriptAction, ReadyCondition readyCondition) {
        this.scriptAction = scriptAction;
        this.readyCondition = readyCondition;
        done = false;
    }


    public void execute() {
        // The action receives the controller at run time rather than at construction.
        scriptAction.setGameController(gameController);
        scriptAction.execute();
        markAsDone();
    }


    public ReadyCondition getReadyCondition() {
        return readyCondition;
    }


    public ScriptAction getScriptAction() {
        return scriptAction;
    }


    public boolean isDone() {
        return done;
    }


    public boolean isReady() {
        return readyCondition.isReadyToExecute(gameController);
    }


    @Override
    public void loadFrom(NodeYio<String, String> source) {
        id = source.getChild("id").getIntValue();
        done = source.getChild("done").getBooleanValue();
    }


    public void markAsDone() {
        done = true;
    }


    @Override
    public void saveTo(NodeYio<String, String> destination) {
        destination.addChild("id", id);
        destination.addChild("done", done);
        readyCondition.saveTo(destination.addChild("condition"));
        scriptAction.saveTo(destination.addChild("action"));
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }


    @Override
    public void updateReferences() {
        readyCondition.updateReferences();
        scriptAction.updateReferences();
    }
}
