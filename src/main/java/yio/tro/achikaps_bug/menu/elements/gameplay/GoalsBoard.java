/*
 * Board element that lists the scenario's active goals, one GoalView row each, and slides up from
 * below the screen. setScenario builds a row per goal and subscribes to the scenario. setPosition
 * and the scenario callbacks re-run the layout, which stacks the active rows downward from the top
 * edge. Each frame, move advances the appear factor; while the board is visible and active, it
 * also updates the sliding y and moves every row. A touch on an active row selects that row, which
 * opens its message.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.ScenarioListener;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class GoalsBoard extends InterfaceElement implements ScenarioListener {


    FactorYio appearFactor;
    RectangleYio position, viewPosition;
    ArrayList<GoalView> goalViews;
    Scenario scenario;
    double horOffset, verOffset;
    double textHeight;
    boolean active;


    public GoalsBoard(int id) {
        super(id);
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        goalViews = new ArrayList<>();
        // Both offsets scale with screen width; at width 720, horOffset is 14.4 and verOffset is
        // 36.
        horOffset = 0.02f * GraphicsYio.width;
        verOffset = 0.05f * GraphicsYio.width;
    }


    @Override
    public void move() {
        appearFactor.moveLazy();

        if (isVisible()) updateViewPosition();
    }


    private void updateViewPosition() {
        // At factor 0 the top edge lands at y 0, just below the screen; for position.y 100, height
        // 400 and factor 0.5, y = 100 - 0.5*500 = -150.
        viewPosition.y = position.y - (1 - appearFactor.get()) * (position.height + position.y);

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
        appearFactor.beginDestroying(2, 2);

        for (GoalView goalView : goalViews) {
            goalView.destroy();
        }
    }


    @Override
    public void appear() {
        appearFactor.setValues(0,0);
        appearFactor.beginSpawning(2,2);

        for (GoalView goalView : goalViews) {
            goalView.appear();
        }
    }


    @Override
    public boolean isVisible() {
        // A board that has not been set active stays hidden even when fully appeared.
        return appearFactor.get() > 0 && active;
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        // Touches are accepted only once the appear animation has fully finished.
        return appearFactor.get() == 1;
    }


    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (GoalView goalView : goalViews) {
            // Inactive goals have no row laid out, so they are skipped; the first row hit takes
            // the touch.
            if (!goalView.goal.isActive()) continue;
            if (isTouchInsideRectangle(screenX, screenY, goalView.getTouchRectangle())) {
                goalView.select();
                return true;
            }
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


    public void setPosition(RectangleYio srcPosition) {
        // Only x, width and height are copied into viewPosition; its y is left to
        // updateViewPosition.
        position.setBy(srcPosition);
        viewPosition.x = position.x;
        viewPosition.width = position.width;
        viewPosition.height = position.height;

        // Reads scenario, so setScenario must be called before setPosition.
        updateTextMetrics();
    }


    private void updateTextMetrics() {
        ArrayList<Goal> goals = scenario.getGoals();
        if (goals.size() == 0) return;
        // The first goal's name height serves as the row step for every row.
        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, goals.get(0).getName());
        double currentY = position.y + position.height;

        for (GoalView goalView : goalViews) {
            // Inactive goals take no row, so the active rows close up with no gaps.
            if (!goalView.goal.isActive()) continue;
            goalView.nameHeight = GraphicsYio.getTextHeight(Fonts.gameFont, goalView.goal.getName());
            goalView.name.position.set(position.x + horOffset, currentY);
            double nW = GraphicsYio.getTextWidth(Fonts.gameFont, goalView.goal.getName());
            goalView.strokePosition.width = (float) (horOffset + nW);
            goalView.strokePosition.x = (float) (position.x + horOffset / 2);

            goalView.progressRightSide = position.x + position.width - horOffset;
            goalView.progress.position.y = (float) currentY;
            goalView.updateProgressPosition();

            // Each row steps down by textHeight + verOffset; for a text height of 30 and a
            // verOffset of 36, the rows are 66 apart.
            currentY -= textHeight + verOffset;
        }
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderGoalsBoard;
    }


    public void setScenario(Scenario scenario) {
        // A repeat call with the same scenario would otherwise add this board as a listener a
        // second time.
        if (this.scenario == scenario) return;
        this.scenario = scenario;
        scenario.addListener(this);
        initGoalsViews();
    }


    private void initGoalsViews() {
        goalViews.clear();

        for (Goal goal : scenario.getGoals()) {
            goalViews.add(new GoalView(goal));
        }

        // Lays the rows out against the current position; setPosition lays them out again once
        // real bounds are set.
        updateTextMetrics();
    }


    @Override
    public void forceDestroyToEnd() {
        appearFactor.setValues(0,0);
        appearFactor.beginDestroying(1,1);
    }


    public ArrayList<GoalView> getGoalViews() {
        return goalViews;
    }


    @Override
    public void onGoalAdded(Goal goal) {
        System.out.println("GoalsBoard.onGoalAdded() shouldn't actually be called. LOL.");

        GoalView goalView = new GoalView(goal);
        Yio.addToEndByIterator(goalViews, goalView);
        updateTextMetrics();
        // Only the new row gets appear, so its texts rise in while the existing rows keep their
        // state.
        goalView.appear();
    }


    @Override
    public void onGoalActivated(Goal goal) {
        // Activation or death changes which goals get a row, so the layout is rebuilt.
        updateTextMetrics();
    }


    @Override
    public void onGoalDeath(Goal goal) {
        updateTextMetrics();
    }


    public void setActive(boolean active) {
        this.active = active;
    }
}
