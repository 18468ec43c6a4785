/*
 * Lists the active goals of a Scenario as rows and slides the whole block in or out with
 * appearFactor. setScenario registers the board as the scenario's listener and builds one GoalView
 * per goal; setPosition and the goal events rerun updateTextMetrics, which lays the rows out
 * top-down. Each move advances appearFactor and, only while visible, offsets viewPosition and
 * moves every view. A touch inside an active row's rectangle selects that goal.
 */
package yio.tro.achikaps.menu.elements.gameplay.goals_board;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.ScenarioListener;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class GoalsBoard extends InterfaceElement implements ScenarioListener{

    FactorYio appearFactor;
    RectangleYio position;
    RectangleYio viewPosition;
    boolean active;
    ArrayList<GoalView> goalViews;
    Scenario scenario;
    double horOffset;
    double verOffset;
    float animDistance;
    double textHeight;


    public GoalsBoard(int id) {
        super(id);
        appearFactor = new FactorYio();
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        goalViews = new ArrayList<>();
        // Offsets and slide distance scale with screen width, so the layout keeps its proportions
        // across resolutions.
        horOffset = 0.02f * GraphicsYio.width;
        verOffset = 0.05f * GraphicsYio.width;
        animDistance = 0.2f * GraphicsYio.width;
    }


    private void initGoalsViews() {
        goalViews.clear();
        for (AbstractGoal goal : scenario.getGoals()) {
            goalViews.add(new GoalView(goal));
        }
        updateTextMetrics();
    }


    private void updateTextMetrics() {
        if (scenario == null) return;

        ArrayList<AbstractGoal> goals = scenario.getGoals();
        // With no scenario or no goals the previous layout is kept unchanged.
        if (goals.size() == 0) return;

        // One height, measured from the first goal's name whether or not that goal is active,
        // spaces all rows.
        textHeight = GraphicsYio.getTextHeight(Fonts.gameFont, goals.get(0).getName());
        // Rows start at the top edge and each active goal moves y down by textHeight + verOffset:
        // top 800, textHeight 30 and verOffset 50 give rows at 800, 720 and 640; inactive goals
        // take no row.
        double y = position.y + position.height;
        for (GoalView goalView : goalViews) {
            if (!goalView.goal.isActive()) continue;
            goalView.nameHeight = GraphicsYio.getTextHeight(Fonts.gameFont, goalView.goalName);
            goalView.name.position.set(position.x + horOffset, y);
            double textWidth = GraphicsYio.getTextWidth(Fonts.gameFont, goalView.goalName);
            goalView.checkToCutGoalName(textWidth, position.width);
            // The stroke starts half an offset left of the name and is one offset wider than the
            // measured text, so it overhangs by half an offset on each side.
            goalView.strokePosition.width = (float) (textWidth + horOffset);
            goalView.strokePosition.x = (float) (position.x + horOffset / 2);
            // progressRightSide has to be set before updateProgressPosition, which right-aligns
            // the progress text against it.
            goalView.progressRightSide = position.x + position.width - horOffset;
            goalView.progress.position.y = (float) y;
            goalView.updateProgressPosition();
            y -= textHeight + verOffset;
        }
    }


    private void updateViewPosition() {
        // Slides the block from animDistance below its place up to it: with factor 0.5 and
        // animDistance 200 the view sits 100 below position.y.
        viewPosition.y = position.y - (1 - appearFactor.get()) * animDistance;

        for (GoalView goalView : goalViews) {
            goalView.move();
        }
    }


    @Override
    public void appear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(2, 2);

        for (GoalView goalView : goalViews) {
            goalView.appear();
        }
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public void destroy() {
        appearFactor.setDy(0);
        appearFactor.destroy(2, 2);

        for (GoalView goalView : goalViews) {
            goalView.destroy();
        }
    }


    @Override
    public void forceDestroyToEnd() {
        // Jumps the factor straight to zero; the goal views are not told to destroy here.
        appearFactor.setValues(0, 0);
        appearFactor.destroy(1, 1);
    }


    @Override
    public FactorYio getFactor() {
        return appearFactor;
    }


    public ArrayList<GoalView> getGoalViews() {
        return goalViews;
    }


    @Override
    public RectangleYio getPosition() {
        return position;
    }


    @Override
    public MenuRender getRenderSystem() {
        return MenuRender.renderGoalsBoard;
    }


    public float getSingleGoalHeight() {
        return (float) (textHeight + verOffset);
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    @Override
    public boolean isButton() {
        return false;
    }


    @Override
    public boolean isTouchable() {
        // Touches are accepted only once the appear animation has reached exactly 1.
        return appearFactor.get() == 1;
    }


    @Override
    public boolean isVisible() {
        return appearFactor.get() > 0 && active;
    }


    @Override
    public void move() {
        // The factor advances even while hidden, so a hide animation can finish; layout of the
        // views is skipped when invisible.
        appearFactor.move();
        if (!isVisible()) return;

        updateViewPosition();
    }


    @Override
    public void onGoalActivated(AbstractGoal goal) {
        updateTextMetrics();
        Scenes.actionsMenu.updatePanelHeight();
        // Calling move right away applies the new rows without waiting for the next frame.
        move();
    }


    @Override
    public void onGoalAdded(AbstractGoal goal) {
        GoalView goalView = new GoalView(goal);
        Yio.addToEndByIterator(goalViews, goalView);
        updateTextMetrics();
        // appear creates the new view's alphaFactor, which its move needs on the next frame.
        goalView.appear();
        Scenes.actionsMenu.updatePanelHeight();
    }


    @Override
    public void onGoalDeath(AbstractGoal goal) {
        updateTextMetrics();
    }


    public void onPositionChanged() {
        viewPosition.x = position.x;
        viewPosition.width = position.width;
        viewPosition.height = position.height;
        updateTextMetrics();
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setPosition(RectangleYio position) {
        this.position.setBy(position);
        onPositionChanged();
    }


    public void setScenario(Scenario scenario) {
        // Setting the same scenario again is ignored, so the listener is not added twice and the
        // views are not rebuilt.
        if (this.scenario == scenario) return;

        this.scenario = scenario;
        scenario.addListener(this);
        initGoalsViews();
    }


    @Override
    public void setTouchable(boolean touchable) {

    }


    @Override
    public boolean touchDown(int touchX, int touchY, int touchButton, int touchPointer) {
        // The first active goal whose touch rectangle contains the point is selected and the touch
        // is consumed; if none matches, the touch passes on.
        for (GoalView goalView : goalViews) {
            if (!goalView.goal.isActive()) continue;
            if (!isTouchInsideRectangle(touchX, touchY, goalView.getTouchRectangle())) continue;
            goalView.select();
            return true;
        }
        return false;
    }


    @Override
    public boolean touchDrag(int touchX, int touchY, int touchPointer) {
        return false;
    }


    @Override
    public boolean touchUp(int touchX, int touchY, int touchButton, int touchPointer) {
        return false;
    }
}
