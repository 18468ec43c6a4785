/*
 * Completes once a game event whose type equals the stored actionType has been received. The event
 * sets a done flag that stays true, and checkCompletion turns it into completion. The action type
 * also picks the description key and the name: 6 has its own localized texts, any other value
 * falls back to defaults. The type and the flag are written by saveTo and restored by loadFrom.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalDoSpecificAction extends AbstractGoal{

    int actionType;
    /**
     * Set only by notifyAboutEvent and loadFrom, and never cleared by an event.
     */
    boolean done;


    public GoalDoSpecificAction(int actionType) {
        this.actionType = actionType;
        // Runs after actionType is assigned, so the description key matches the type passed in.
        initDescription();
        done = false;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject sender) {
        // A single matching event is enough, later events change nothing.
        if (eventType == actionType){
            done = true;
        }
    }


    @Override
    public void checkCompletion() {
        if (done){
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        // Shows "+" once the action has happened and "-" before.
        return done ? "+" : "-";
    }


    @Override
    protected void initDescription() {
        // Only action type 6 gets its own description key, every other value uses the generic one.
        switch (actionType){
            default:
                descriptionKey = "description_do_specific_action";
                break;
            case 6:
                descriptionKey = "description_build_fast_link";
                break;
        }
    }


    @Override
    public void updateName() {
        switch (actionType){
            default:
                // The fallback name is a fixed literal, not looked up through languagesManager.
                name = "Action not defined";
                break;
            case 6:
                name = languagesManager.getString("goal_build_fast_link");
                break;
        }
    }


    @Override
    protected void initGoalType() {
        goalType = 11;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = {actionType};
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        actionType = parameters[0];
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        actionType = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + actionType;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("action_type", actionType);
        // Saved as a boolean so a finished action stays finished after loading.
        node.addChild("done", done);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        actionType = node.getChild("action_type").getIntValue();
        done = node.getChild("done").getBooleanValue();
    }

}
