/*
 * Makes a scenario script wait until another script reports it is done. When the condition is
 * built in code, it holds the parent script directly. After loading, only the parent's id is read,
 * and updateReferences must then find the matching script in the scenario before isReadyToExecute
 * is called.
 */
package yio.tro.achikaps.game.scenario.scripts.conditions;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class RcAfterAnotherScript extends ReadyCondition{

    /**
     * Id read from the save; it is used only by updateReferences to relink parent.
     */
    int parentID;
    ScriptYio parent;


    public RcAfterAnotherScript(Scenario scenario, ScriptYio parent) {
        super(scenario);
        this.parent = parent;
    }


    @Override
    protected void initType() {
        type = TYPE_AFTER_SCRIPT;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return parent.isDone();
    }


    @Override
    public void loadFrom(NodeYio<String, String> scriptNode) {
        super.loadFrom(scriptNode);

        parentID = scriptNode.getChild("parent_id").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> scriptNode) {
        super.saveTo(scriptNode);

        // Writes the id of the current parent object, so parent must be set at save time.
        scriptNode.addChild("parent_id", parent.id);
    }


    @Override
    public void updateReferences() {
        super.updateReferences();

        // Linear scan for the saved id; if no script matches, parent keeps whatever value it
        // already had.
        for (ScriptYio script : scenario.getScripts()) {
            if (script.id == parentID) {
                parent = script;
                break;
            }
        }
    }
}
