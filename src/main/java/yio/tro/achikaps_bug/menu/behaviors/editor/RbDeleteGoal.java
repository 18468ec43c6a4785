/*
 * Deletes one goal in the editor: the caller sets it with setGoal before the reaction runs. The
 * reaction then hides the edit-goal panel and removes that goal from the goals board.
 */
package yio.tro.achikaps_bug.menu.behaviors.editor;

import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbDeleteGoal extends Reaction {

    Goal goal;


    public void setGoal(Goal goal) {
        this.goal = goal;
    }


    @Override
    protected void reaction() {
        Scenes.editorEditGoal.hide();
        Scenes.editorGoalsBoard.editGoalsManager.deleteGoal(goal);
    }
}
