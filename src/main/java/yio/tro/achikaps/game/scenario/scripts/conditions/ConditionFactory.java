/*
 * Maps a saved node's type to a ready condition built against the controller's current scenario,
 * then lets loadFrom read the remaining fields. An unknown type dumps the node to the console and
 * returns null.
 */
package yio.tro.achikaps.game.scenario.scripts.conditions;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

/**
 * Rebuilds a saved ready condition from its node by the saved type. Goal and script references
 * are resolved later, in updateReferences, once every goal and script is loaded.
 */
public class ConditionFactory {

    public static ReadyCondition createConditionFromNode(GameController gameController, NodeYio<String, String> node) {
        Scenario scenario = gameController.scenario;
        ReadyCondition condition;
        switch (node.getChild("type").getIntValue()) {
            default:
                node.showVerticalStructureInConsole();
                return null;
            case ReadyCondition.TYPE_ON_GOAL:
                condition = new RcOnGoalCompletion(scenario, null);
                break;
            case ReadyCondition.TYPE_ON_BUTTON:
                // The button id is the one value read before construction, because the constructor
                // takes it as an argument.
                condition = new RcOnButtonPressed(scenario, node.getChild("button_id").getIntValue());
                break;
            case ReadyCondition.TYPE_IMMEDIATELY:
                condition = new RcImmediately(scenario);
                break;
            case ReadyCondition.TYPE_AFTER_SCRIPT:
                condition = new RcAfterAnotherScript(scenario, null);
                break;
            case ReadyCondition.TYPE_ON_PREVIOUS_DONE:
                condition = new RcOnPreviousDone(scenario);
                break;
        }
        // Every known case assigns condition before breaking, so it is never null here.
        condition.loadFrom(node);
        return condition;
    }
}
