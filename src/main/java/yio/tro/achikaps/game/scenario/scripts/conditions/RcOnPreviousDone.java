/*
 * Decides readiness by walking the scenario's script list in order and comparing each script's
 * condition to this one by identity.
 */
package yio.tro.achikaps.game.scenario.scripts.conditions;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;

/**
 * Ready once every script added to the scenario before the one holding this condition is done.
 */
public class RcOnPreviousDone extends ReadyCondition {

    public RcOnPreviousDone(Scenario scenario) {
        super(scenario);
    }


    @Override
    protected void initType() {
        type = TYPE_ON_PREVIOUS_DONE;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        for (ScriptYio script : scenario.getScripts()) {
            // Reaching the owner means every earlier script passed the done test. Example: with A
            // done, B pending and C owning this condition, B ends the walk with false.
            if (script.getReadyCondition() == this) return true;
            if (!script.isDone()) return false;
        }
        // Reached only when no script holds this condition, in which case it is ready once all
        // scripts are done.
        return true;
    }
}
