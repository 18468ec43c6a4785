/*
 * Hides the goal editor and then deletes the chosen goal through the goals board's manager.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbDeleteGoal extends Reaction {

	/**
	 * Must be set through setGoal before the reaction runs.
	 */
	AbstractGoal goal;
	
	
	@Override
	protected void reaction() {
		Scenes.editorEditGoal.hide();
		Scenes.editorGoalsBoard.editGoalsManager.deleteGoal(goal);
	}
	
	
	public void setGoal(AbstractGoal goal) {
		this.goal = goal;
	}

}
