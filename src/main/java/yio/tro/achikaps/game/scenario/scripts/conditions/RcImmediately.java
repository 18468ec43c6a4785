/*
 * A ready condition whose check ignores the game controller and returns true every time; its type
 * tag lets ConditionFactory rebuild it.
 */
package yio.tro.achikaps.game.scenario.scripts.conditions;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.Scenario;

/**
 * Always ready, so the script runs at the first check that reaches it.
 */
public class RcImmediately extends ReadyCondition {

    public RcImmediately(Scenario scenario) {
        super(scenario);
    }


    @Override
    protected void initType() {
        type = TYPE_IMMEDIATELY;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return true;
    }
}
