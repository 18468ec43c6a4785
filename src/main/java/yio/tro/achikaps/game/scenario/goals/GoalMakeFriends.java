/*
 * A goal that is polled rather than driven by events: checkCompletion asks the friendly base
 * manager whether any entity holds friend status and marks the goal done if so. Progress is shown
 * as "+" or "-" from the completion state, and with no parameters there is nothing to encode or
 * restore.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;

/**
 * Completes once any entity is in friend status; polled, no events used.
 */
public class GoalMakeFriends extends AbstractGoal{

    @Override
    public void checkCompletion() {
        // Nothing in this class unmarks the goal, so losing friend status later does not undo it.
        if (gameController.friendlyBaseManager.isAtLeastOneEntityInFriendStatus()){
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        return (isComplete() ? "+" : "-");
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_make_friends";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_make_friends");
    }


    @Override
    protected void initGoalType() {
        // Matches GoalFactory case 17.
        goalType = 17;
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
        // Reported as doable without checking that any entity could become a friend.
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject sender) {

    }
}
