package yio.tro.achikaps.game.scenario.goals;

/**
 * Receives goal progress updates and goal completion.
 */
public interface GoalListener {

    void onProgressUpdated(Goal goal);
    void onGoalComplete(Goal goal);


}
