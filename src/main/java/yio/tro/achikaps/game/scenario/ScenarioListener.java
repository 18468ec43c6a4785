/*
 * Callbacks that Scenario passes on when a goal is added, activated, or dies after completing.
 */
package yio.tro.achikaps.game.scenario;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public interface ScenarioListener {
    void onGoalAdded(AbstractGoal goal);

    void onGoalActivated(AbstractGoal goal);

    void onGoalDeath(AbstractGoal goal);
}
