/*
 * Lists the current scenario's goals as GoalView rows on a board that slides in and out.
 * setScenario builds one view per goal and subscribes the board to the scenario; later goal events
 * add a view or redo the layout. updateTextMetrics lays out only active goals, from the top edge
 * of position downward, and gives each view its name height, stroke extent and progress right
 * edge. Each frame, move() advances appearFactor and, while the board is visible, slides
 * viewPosition and moves every view.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.goals_board;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.ScenarioListener;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class GoalsBoard extends InterfaceElement implements ScenarioListener{

    FactorYio appearFactor;
    RectangleYio position, viewPosition;
    Scenario scenario;
    ArrayList<GoalView> goalViews;
    /**
     * Row height taken from the first goal's name; together with verOffset it is the vertical step
     * between rows.
     */
    double textHeight;
    double horOffset, verOffset;
    float animDistance;
    /**
     * Set only through setActive; isVisible also requires it, so the board stays hidden while it
     * is false, even after appear().
     */
    boolean active;


    public GoalsBoard(int id) {
        super(id);
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        goalViews = new ArrayList<>();
        horOffset = 0.02f * GraphicsYio.width;
        verOffset = 0.05f * GraphicsYio.width;
        animDistance = 0.2f * GraphicsYio.width;
    }


    @Override
    public void move() {
        // appearFactor always advances, but the board and its views are only repositioned while
        // visible.
        appearFactor.move();

        if (isVisible()){
            updateViewPosition();
        }
    }


    private void updateViewPosition() {
        // The board sits (1 - appear) * animDistance below its target. With a screen width of
        // 1000, animDistance is 200, so at appear 0.5 it is 100 lower.
        viewPosition.y = position.y - (1 - appearFactor.get()) * animDistance;

        for (GoalView goalView : goalViews) {
            goalView.move();
        }
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2.0);
        // Each view also starts its own exit, moving its texts and fading its alpha.
        for (GoalView goalView : goalViews) {
            goalView.destroy();
        }
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(2, 2.0);
        for (GoalView goalView : goalViews) {
            goalView.appear();
        }
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0 && active;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        // Touches are accepted only once the board has fully appeared, with the factor exactly 1.
        return appearFactor.get() == 1;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Inactive goals are skipped because they have no row. The first view whose touch
        // rectangle contains the point is selected, and the touch is consumed.
        for (GoalView goalView : goalViews) {
            if (!goalView.goal.isActive()) continue;
            if (!isTouchInsideRectangle(screenX, screenY, goalView.getTouchRectangle())) continue;

            goalView.select();
            return true;
        }
        return false;
    }


    @Override
    public boolean touchDrag(int screenX, int screenY, int pointer) {
        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean isButton() {
        return false;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        // Layout is redone after every position change, so the rows track the board.
        onPositionChanged();
    }


    public void onPositionChanged() {
        // y is left out because updateViewPosition animates it from position.y each frame.
        viewPosition.x = position.x;
        viewPosition.width = position.width;
        viewPosition.height = position.height;

        updateTextMetrics();
    }


    /**
     * Does nothing without a scenario or with no goals. Rows start at the top edge and move down
     * by textHeight + verOffset; inactive goals take no row. For example, with a top of 800,
     * textHeight 30 and verOffset 50, rows sit at 800, 720 and 640.
     */
    private void updateTextMetrics() {
        if (scenario == null) return;

        ArrayList<Goal> goals = scenario.getGoals();
        if (goals.size() == 0) return;

        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, goals.get(0).getName());

        double currentY = position.y + position.height;

        for (GoalView goalView : goalViews) {
            if (!goalView.goal.isActive()) continue;

            goalView.nameHeight = GraphicsYio.getTextHeight(Fonts.gameFont, goalView.goalName);

            goalView.name.position.set(
                    position.x + horOffset,
                    currentY
            );

            double nameWidth = GraphicsYio.getTextWidth(Fonts.gameFont, goalView.goalName);
            // The name may be shortened here, while nameWidth still holds the width measured
            // before cutting and is used for the stroke below.
            goalView.checkToCutGoalName(nameWidth, position.width);

            // The stroke starts half a horOffset left of the name and is horOffset wider than
            // nameWidth, so it overhangs by half a horOffset on each side.
            goalView.strokePosition.width = (float) (horOffset + nameWidth);
            goalView.strokePosition.x = (float) (position.x + horOffset / 2);

            goalView.progressRightSide = position.x + position.width - horOffset;

            goalView.progress.position.y = (float) currentY;
            goalView.updateProgressPosition();

            currentY -= textHeight + verOffset;
        }
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderGoalsBoard;
    }


    public void setScenario(Scenario scenario) {
        // Passing the same scenario again is ignored, so the board is not added as a listener
        // twice and the views are not rebuilt.
        if (this.scenario == scenario) return;

        this.scenario = scenario;
        scenario.addListener(this);

        initGoalsViews();
    }


    private void initGoalsViews() {
        // Every goal gets a view, including inactive ones; those only get a row once activated.
        goalViews.clear();

        for (Goal goal : scenario.getGoals()) {
            goalViews.add(new GoalView(goal));
        }

        updateTextMetrics();
    }


    @Override
    public void forceDestroyToEnd() {
        // The value is forced to 0 and the factor set to destroying, so the board disappears at
        // once instead of animating.
        appearFactor.setValues(0, 0);
        appearFactor.destroy(1, 1);
    }


    public ArrayList<GoalView> getGoalViews() {
        return goalViews;
    }


    @Override
    public void onGoalAdded(Goal goal) {
        // The new view is laid out before its appear() call, and the actions menu is told to
        // recompute its panel height, since the number of rows can change.
        GoalView goalView = new GoalView(goal);
        Yio.addToEndByIterator(goalViews, goalView);

        updateTextMetrics();
        goalView.appear();
        Scenes.actionsMenu.updatePanelHeight();
    }


    @Override
    public void onGoalActivated(Goal goal) {
        updateTextMetrics();
        Scenes.actionsMenu.updatePanelHeight();
        // Calling move() right away applies the new layout this frame instead of the next.
        move();
    }


    @Override
    public void onGoalDeath(Goal goal) {
        updateTextMetrics();
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    /**
     * One row's vertical step in the layout.
     */
    public float getSingleGoalHeight() {
        return (float) (textHeight + verOffset);
    }
}
