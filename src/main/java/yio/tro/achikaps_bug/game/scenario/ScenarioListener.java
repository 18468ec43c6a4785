/*
 * Callbacks that a Scenario sends to outside observers when goals are added, activated or die.
 */
package yio.tro.achikaps_bug.game.scenario;

import yio.tro.achikaps_bug.game.scenario.goals.Goal;

public interface ScenarioListener {

    void onGoalActivated(Goal goal);

    void onGoalAdded(Goal goal);

    void onGoalDeath(Goal goal);

}
