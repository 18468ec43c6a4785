/*
 * Keeps one on-screen goal view per scenario goal in the level editor, stacking them top-down
 * inside a base rectangle and keeping them in step with the scenario. loadGoals rebuilds the views
 * from the scenario's goal list, and setBase plus setTitleOffset must be set before appear,
 * deleteGoal or updatePositions, since the layout reads base. Goal deletion removes the goal from
 * the scenario and its view from the scene, then relays out the rest. The global enemies flag is
 * switched on when an enemy-related goal is added and switched off once no remaining view concerns
 * enemies.
 */
package yio.tro.achikaps.menu.scenes.editor;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RectangleYio;

public class EditGoalsManager {

    /**
     * canFitMoreGoals compares against this, so with 7 views it returns false.
     */
    public static final int MAX_GOALS_NUMBER = 7;
    double titleOffset;
    GameController gameController;
    private MenuControllerYio menuControllerYio;
    ArrayList<EditGoalView> editGoalViews;
    RectangleYio base;
    /**
     * Both are in screen-fraction units: offset is the gap between views and around the edges,
     * goalHeight the height of one view.
     */
    double offset, goalHeight;


    public EditGoalsManager(GameController gameController) {
        this.gameController = gameController;
        menuControllerYio = gameController.yioGdxGame.menuControllerYio;
        editGoalViews = new ArrayList<>();
        base = null;
        offset = 0.01;
        goalHeight = 0.07;
    }


    /**
     * Only turns the flag off: returns early as soon as any current view's goal is about enemies,
     * so the flag stays on while at least one such goal remains.
     */
    private void checkToDisableEnemies() {
        for (EditGoalView editGoalView : editGoalViews) {
            if (EnemiesManager.isGoalAboutEnemies(editGoalView.parentGoal)) return;
        }

        GameRules.enemiesEnabled = false;
    }


    /**
     * Views are detached from the menu scene before the list is emptied, so no stale element stays
     * on screen after a reload.
     */
    private void clear() {
        for (EditGoalView editGoalView : editGoalViews) {
            menuControllerYio.removeElementFromScene(editGoalView);
        }
        editGoalViews.clear();
    }


    private void updateGameRules() {
        if (GameRules.enemiesEnabled) {
            checkToDisableEnemies();
        }
    }


    /**
     * Positions are recomputed before the views animate in, so they appear at their final slots.
     */
    public void appear() {
        updatePositions();

        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.appear();
        }

        updateDoableStatus();
    }


    public boolean canFitMoreGoals() {
        return editGoalViews.size() < MAX_GOALS_NUMBER;
    }


    /**
     * The goal is removed from the scenario first, then the first view whose parentGoal is that
     * same instance is removed, matching by reference.
     */
    public void deleteGoal(AbstractGoal goal) {
        System.out.println("goal = " + goal);

        gameController.scenario.removeGoal(goal);

        ListIterator<EditGoalView> iterator = editGoalViews.listIterator();
        while (iterator.hasNext()) {
            EditGoalView editGoalView = iterator.next();
            if (editGoalView.parentGoal != goal) continue;

            menuControllerYio.removeElementFromScene(editGoalView);
            iterator.remove();
            break;
        }
        // Remaining views are relaid out so the gap left by the removed one closes.
        updatePositions();

        // reset target factors
        while (iterator.hasNext()) {
            // The iterator resumes just after the removed view, so only the views that moved up
            // get their target factor reset; if no view matched, the iterator is already exhausted
            // and nothing is reset.
            EditGoalView editGoalView = iterator.next();
            editGoalView.resetTargetFactor();
        }

        Scenes.editorGoalsBoard.checkToRevealPlusButton();
        // Runs after the view is gone, so the enemy check sees only the remaining goals.
        updateGameRules();
    }


    public void destroy() {
        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.destroy();
        }
    }


    /**
     * Clears old views first, then adds one view per scenario goal in scenario order, each with id
     * -1.
     */
    public void loadGoals() {
        clear();

        for (AbstractGoal goal : gameController.scenario.getGoals()) {
            EditGoalView editGoalView = new EditGoalView(-1, goal);
            menuControllerYio.addElementToScene(editGoalView);
            editGoalViews.add(editGoalView);
        }
    }


    public void onEditGoalPanelHidden() {
        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.clearSelection();
        }
        updateDoableStatus();
    }


    public void onGoalAdded(AbstractGoal newGoal) {
        if (EnemiesManager.isGoalAboutEnemies(newGoal)) {
            GameRules.enemiesEnabled = true;
        }
    }


    public void setBase(RectangleYio base) {
        this.base = base;
    }


    /**
     * After the goal is refreshed, only the first view showing this goal re-measures its text.
     */
    public void setGoalParameters(AbstractGoal goal, int[] parameters) {
        goal.setParameters(parameters);
        goal.setGameController(gameController);
        goal.updateProgressString();
        goal.updateName();

        for (EditGoalView editGoalView : editGoalViews) {
            if (editGoalView.parentGoal != goal) continue;

            editGoalView.updateTextMetrics();
            break;
        }
    }


    public void setTitleOffset(double titleOffset) {
        this.titleOffset = titleOffset;
    }


    public void updateDoableStatus() {
        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.updateDoableStatus();
        }
    }


    /**
     * Layout goes downward from the top of base, below the title. Example: base y 0.1, height 0.8,
     * titleOffset 0.05 gives a first y of 0.1 + 0.8 - 0.01 - 0.05 - 0.07 = 0.77, the next 0.69,
     * with each width base.width - 0.02.
     */
    public void updatePositions() {
        double x = base.x + offset;
        double y = base.y + base.height - offset - titleOffset - goalHeight;
        double w = base.width - 2 * offset;

        for (EditGoalView editGoalView : editGoalViews) {
            editGoalView.setPosition(SceneYio.generateRectangle(x, y, w, goalHeight));
            y -= offset + goalHeight;
        }
    }
}
