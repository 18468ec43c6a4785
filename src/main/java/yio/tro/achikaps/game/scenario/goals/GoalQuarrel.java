/*
 * A goal with no parameters whose checkCompletion is empty, so only notifyAboutEvent can finish
 * it, when an event of type 14 arrives. The progress string switches from "-" to "+" once that has
 * happened, and encode, decode and setParameters store nothing.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;

/**
 * Completes only through event 14 in notifyAboutEvent.
 */
public class GoalQuarrel extends AbstractGoal{


    /**
     * Empty, so the game's regular completion checks never finish this goal; completion depends on
     * event 14 reaching notifyAboutEvent.
     */
    @Override
    public void checkCompletion() {

    }


    @Override
    protected String getUpdatedProgressString() {
        return (isComplete() ? "+" : "-");
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_quarrel";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_quarrel");
    }


    @Override
    protected void initGoalType() {
        // Matches GoalFactory case 18.
        goalType = 18;
    }


    @Override
    public int[] getParameters() {
        // One zero entry; setParameters ignores it.
        int[] parameters = new int[1];
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {

    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {

    }


    @Override
    protected String encodeAdditionalInfo() {
        return "";
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject sender) {
        // Any other event type is ignored, and the sender is never examined.
        switch (eventType){
            case 14:
                // Completes at once on the first such event.
                markAsCompleted();
                break;
        }
    }
}
