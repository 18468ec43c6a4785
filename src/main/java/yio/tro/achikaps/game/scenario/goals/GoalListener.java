/*
 * Receives a goal's progress updates and its completion, each passed the goal.
 */
package yio.tro.achikaps.game.scenario.goals;

public interface GoalListener {

    void onProgressUpdated(AbstractGoal goal);
    void onGoalComplete(AbstractGoal goal);


}
