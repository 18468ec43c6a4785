/*
 * Shows the scenario goals in the editor on a centred board with a title strip. The goal list
 * lives in an EditGoalsManager, which is created on the first show and kept across hides. On each
 * create the manager reloads and reshows the goals, and hide destroys its views. A plus button for
 * adding goals appears only while the manager reports room for more, and checkToRevealPlusButton
 * restores it later when needed. selectGoal highlights the view belonging to a given goal.
 */
package yio.tro.achikaps_bug.menu.scenes.editor;

import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.gameplay.EditGoalView;
import yio.tro.achikaps_bug.menu.scenes.gameplay.GamePanelSceneYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class SceneEditorGoalsBoard extends GamePanelSceneYio{

    private ButtonYio plusButton;
    private ButtonYio titleButton;
    private ButtonYio basementButton;
    public EditGoalsManager editGoalsManager;
    private double titleHeight;
    private double basementHeight;


    @Override
    protected void initialization() {
        super.initialization();

        // A null manager makes loadGoals build it on the first create.
        editGoalsManager = null;
    }


    @Override
    protected void initBaseMetrics() {
        // A width of 0.9 centred on 0.5 puts the board at x = 0.05, spanning y from 0.15 to 0.85.
        base = new RectangleYio(0, 0.15, 0.9, 0.7);
        base.x = 0.5f - base.width / 2;
    }


    @Override
    public void create() {
        createBaseAndCloseButton(550, 551, EditorActions.rbHideEditGoalsBoard);

        // Must be set before loadGoals, because a newly created manager takes it as its title
        // offset.
        titleHeight = 0.06;
        RectangleYio titlePosition = generateRectangle(base.x, base.y + base.height - titleHeight, base.width, titleHeight);
        titleButton = buttonFactory.getButton(titlePosition, 554, languagesManager.getString("edit_goals"));
        titleButton.setTouchable(false);
        titleButton.setAnimation(7, true);
        titleButton.setShadow(false);

        basementHeight = 0.06;

        loadGoals();

        createPlusButton();
    }


    public void checkToRevealPlusButton() {
        if (plusButton == null || !plusButton.isVisible()) {
            createPlusButton();
        }
    }


    private void createPlusButton() {
        if (!editGoalsManager.canFitMoreGoals()) return;

        // Converts the basement height into a width so the button is a square of that height,
        // centred with dx = (0.9 - width) / 2 and resting on the board's bottom edge.
        double width = GraphicsYio.convertToWidth(basementHeight);
        double dx = (base.width - width) / 2;
        RectangleYio position = generateSquare(base.x + dx, base.y, width);
        plusButton = buttonFactory.getButton(position, 553, null);
        loadButtonOnce(plusButton, "menu/editor/plus.png");
        plusButton.setReaction(EditorActions.rbShowEditorChooseGoalMenu);
        plusButton.setAnimation(7, true);
        plusButton.setTouchOffset(0.05f * GraphicsYio.width);
        plusButton.setShadow(false);
        plusButton.setBorder(false);
    }


    private void createBasement() {
        RectangleYio position = generateRectangle(base.x, base.y, base.width, basementHeight);
        basementButton = buttonFactory.getButton(position, 552, null);
        loadButtonOnce(basementButton, "menu/big_button_background.png");
        basementButton.setTouchable(false);
        basementButton.setAnimation(7, true);
        basementButton.setShadow(false);
    }


    public void selectGoal(Goal goal) {
        for (EditGoalView view : editGoalsManager.editGoalViews) {
            // Matches by reference and stops at the first match; if no view holds the goal,
            // nothing is selected.
            if (view.parentGoal != goal) continue;
            view.select();
            break;
        }
    }


    private void loadGoals() {
        if (editGoalsManager == null) {
            editGoalsManager = new EditGoalsManager(yioGdxGame.gameController);
            editGoalsManager.setBase(base);
            editGoalsManager.setTitleOffset(titleHeight);
        }
        editGoalsManager.loadGoals();
        editGoalsManager.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(550, 559);
        // Only the manager's views are destroyed here; the manager object itself stays for the
        // next create.
        editGoalsManager.destroy();
    }
}
