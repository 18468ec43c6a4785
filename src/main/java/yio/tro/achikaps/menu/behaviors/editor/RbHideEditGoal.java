/*
 * Closes the goal panel in three steps: apply its values, hide it, then tell the goals board's
 * edit manager that it closed.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideEditGoal extends Reaction {

    @Override
    protected void reaction() {
        // The slider values reach the goal only here, when the panel closes.
        Scenes.editorEditGoal.applyParametersToGoal();
        Scenes.editorEditGoal.hide();
        Scenes.editorGoalsBoard.editGoalsManager.onEditGoalPanelHidden();
    }
}
