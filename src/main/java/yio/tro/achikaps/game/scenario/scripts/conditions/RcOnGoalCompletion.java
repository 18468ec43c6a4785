/*
 * Lets a scenario script run once a given goal is complete. It saves the goal's id and reads it
 * back into goalID on load. updateReferences must then swap in the matching goal object from the
 * scenario before readiness is checked.
 */
package yio.tro.achikaps.game.scenario.scripts.conditions;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class RcOnGoalCompletion extends ReadyCondition{

    /**
     * Holds the loaded id until updateReferences resolves it to a goal.
     */
    int goalID;
    AbstractGoal goal;


    public RcOnGoalCompletion(Scenario scenario, AbstractGoal goal) {
        super(scenario);
        this.goal = goal;
    }


    public AbstractGoal getGoal() {
        return goal;
    }


    @Override
    protected void initType() {
        type = TYPE_ON_GOAL;
    }


    @Override
    public boolean isReadyToExecute(GameController gameController) {
        return goal.isComplete();
    }


    @Override
    public void loadFrom(NodeYio<String, String> scriptNode) {
        super.loadFrom(scriptNode);

        goalID = scriptNode.getChild("goal_id").getIntValue();
    }


    @Override
    public void saveTo(NodeYio<String, String> scriptNode) {
        super.saveTo(scriptNode);

        scriptNode.addChild("goal_id", goal.id);
    }


    @Override
    public void updateReferences() {
        super.updateReferences();

        // The first goal with a matching id wins; if none matches, goal is left unchanged.
        for (AbstractGoal goal1 : scenario.getGoals()) {
            if (goal1.id == goalID) {
                goal = goal1;
                break;
            }
        }
    }
}
