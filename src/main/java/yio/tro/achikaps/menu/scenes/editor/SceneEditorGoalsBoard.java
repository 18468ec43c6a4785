/*
 * Builds the editor's goals board inside a centered base rectangle: a title strip along its top,
 * the goal views kept by EditGoalsManager, and a plus button centered on the bottom edge that
 * opens the goal chooser. create() sets titleHeight and basementHeight before loadGoals() and
 * createPlusButton(), because both read those values. initialization() sets the manager to null so
 * the next create builds a fresh one. hide() destroys every button index from 550 to 559 and then
 * the manager's content.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditorGoalsBoard extends GamePanelSceneYio{

    private double titleHeight;
    private ButtonYio titleButton;
    private double basementHeight;
    private ButtonYio basementButton;
    public EditGoalsManager editGoalsManager;
    private ButtonYio plusButton;


    private void createBasement() {
        RectangleYio position = generateRectangle(base.x, base.y, base.width, basementHeight);
        basementButton = buttonFactory.getButton(position, 552, null);
        loadButtonOnce(basementButton, "menu/big_button_background.png");
        basementButton.setTouchable(false);
        basementButton.setAnimation(7, true);
        basementButton.setShadow(false);
    }


    private void createPlusButton() {
        // No plus button is made while the manager reports no room for more goals;
        // checkToRevealPlusButton can add it later.
        if (!editGoalsManager.canFitMoreGoals()) return;
        // basementHeight is a height fraction, so it is converted to width units to give a square
        // as tall as the bottom strip, centered with x = base.x + (base.width - diameter) / 2.
        double diameter = GraphicsYio.convertToWidth(basementHeight);
        RectangleYio position = generateSquare(base.x + (base.width - diameter) / 2, base.y, diameter);
        plusButton = buttonFactory.getButton(position, 553, null);
        loadButtonOnce(plusButton, "menu/editor/plus.png");
        plusButton.setReaction(EditorActions.rbShowEditorChooseGoalMenu);
        plusButton.setAnimation(7, true);
        plusButton.setTouchOffset(0.05f * GraphicsYio.width);
        plusButton.setShadow(false);
        plusButton.setBorder(false);
    }



    private void loadGoals() {
        // The manager receives base and the title offset only when it is first built, so a later
        // change to titleHeight does not reach an existing manager.
        if (editGoalsManager == null) {
            editGoalsManager = new EditGoalsManager(yioGdxGame.gameController);
            editGoalsManager.setBase(base);
            editGoalsManager.setTitleOffset(titleHeight);
        }
        // Goals are reloaded on every create, even when the manager is reused.
        editGoalsManager.loadGoals();
        editGoalsManager.appear();
    }


    public void checkToRevealPlusButton() {
        // A button is only created when none exists or the current one is not visible, so a shown
        // plus button is never doubled.
        if (plusButton != null && plusButton.isVisible()) return;
        createPlusButton();
    }


    @Override
    public void create() {
        // This scene's buttons use indices 550 to 554, all inside the 550 to 559 range that hide()
        // destroys.
        createBaseAndCloseButton(550, 551, EditorActions.rbHideEditGoalsBoard);

        // Must be set before loadGoals(), which passes it to a new manager as the title offset.
        titleHeight = 0.06;
        RectangleYio titlePos = generateRectangle(base.x, base.y + base.height - titleHeight, base.width, titleHeight);
        titleButton = buttonFactory.getButton(titlePos, 554, languagesManager.getString("edit_goals"));
        titleButton.setTouchable(false);
        titleButton.setAnimation(7, true);
        titleButton.setShadow(false);

        basementHeight = 0.06;
        loadGoals();
        createPlusButton();
    }


    @Override
    public void hide() {
        destroyByIndex(550, 559);
        editGoalsManager.destroy();
    }


    @Override
    protected void initBaseMetrics() {
        // The base is 0.9 wide and 0.7 tall from y 0.15; x is then centered: 0.5 - 0.45 = 0.05.
        base = new RectangleYio(0, 0.15, 0.9, 0.7);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    protected void initialization() {
        super.initialization();
        editGoalsManager = null;
    }


    /**
     * Matches by reference and selects only the first matching view; an unknown goal selects
     * nothing.
     */
    public void selectGoal(AbstractGoal goal) {
        for (EditGoalView editGoalView : editGoalsManager.editGoalViews) {
            if (editGoalView.parentGoal == goal) {
                editGoalView.select();
                return;
            }
        }
    }
}
