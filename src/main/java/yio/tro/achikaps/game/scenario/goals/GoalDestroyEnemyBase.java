/*
 * A scenario goal that is polled rather than driven by events: each checkCompletion asks the enemy
 * base manager how many enemy planets remain and marks the goal done when that reaches zero. The
 * progress string shows "+" or "-" from the completion state, and the empty encode and decode keep
 * save data free of extra fields.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;

/**
 * Completes when the enemy base manager reports no enemy planets left; takes no parameters and
 * ignores events.
 */
public class GoalDestroyEnemyBase extends AbstractGoal{

    @Override
    public void checkCompletion() {
        // Compared with == 0, so a map that starts with no enemy planets completes on the first
        // check.
        if (gameController.enemiesManager.enemyBaseManager.getNumberOfEnemyPlanets() == 0){
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        // Reads completion state, not the planet count, so it shows "-" until checkCompletion has
        // run and marked the goal.
        return (isComplete() ? "+" : "-");
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_destroy_enemy_base";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_destroy_enemy_base");
    }


    @Override
    protected void initGoalType() {
        // Matches GoalFactory case 14.
        goalType = 14;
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

    }

}
