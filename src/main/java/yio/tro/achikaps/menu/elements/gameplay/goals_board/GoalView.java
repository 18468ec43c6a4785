/*
 * Shows one scenario goal on the goals board as a name line, a right-aligned progress string, a
 * strike-through stroke and a touch area, and reacts to the goal through the listener callbacks.
 * The owning board sets nameHeight, strokePosition, progressRightSide and the text positions, then
 * calls move each frame, which advances the texts and factors and derives the stroke and touch
 * rectangle from them. appear must run before move or destroy, since alphaFactor is only created
 * there.
 */
package yio.tro.achikaps.menu.elements.gameplay.goals_board;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalListener;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class GoalView implements GoalListener{


    public AbstractGoal goal;
    public GVText name;
    public GVText progress;
    public FactorYio alphaFactor;
    public String goalName;
    double nameHeight;
    double progressRightSide;
    RectangleYio strokePosition;
    public PointYio strokeViewStart;
    public PointYio strokeViewEnd;
    public FactorYio strokeFactor;
    public FactorYio selectFactor;
    RectangleYio touchRectangle;
    private float animDistance;
    double progressStringWidth;


    public GoalView(AbstractGoal goal) {
        this.goal = goal;
        name = new GVText();
        progress = new GVText();
        goalName = goal.getName();
        strokePosition = new RectangleYio();
        strokeViewStart = new PointYio();
        strokeViewEnd = new PointYio();
        strokeFactor = new FactorYio();
        selectFactor = new FactorYio();
        touchRectangle = new RectangleYio();
        animDistance = 0.2f * GraphicsYio.width;
        initListener(goal);
        progressStringWidth = 0;
    }


    /**
     * A goal that is already complete gets its stroke at once and is never given this listener;
     * otherwise later completion and progress changes arrive through onGoalComplete and
     * onProgressUpdated.
     */
    private void initListener(AbstractGoal goal) {
        if (goal.isComplete()) {
            onGoalComplete(goal);
        } else
            goal.setListener(this);
    }


    /**
     * The stroke sits 0.65 name heights below the name's animated y, so it follows the text every
     * frame; its x span is recomputed only while strokeFactor.move() returns true and grows from
     * the left: factor 0.5 over width 200 puts the end 100 past the start.
     */
    private void moveStroke() {
        strokePosition.y = (float) (name.viewPosition.y - 0.65 * nameHeight);
        strokeViewStart.y = strokePosition.y;
        strokeViewEnd.y = strokeViewStart.y;
        if (!strokeFactor.move()) return;
        strokeViewStart.x = strokePosition.x;
        strokeViewEnd.x = strokeViewStart.x + strokeFactor.get() * strokePosition.width;
    }


    /**
     * The touch area runs from the name's left edge to progressRightSide and is two name heights
     * tall, starting 1.5 name heights below the name's y.
     */
    private void moveTouchRectangle() {
        touchRectangle.x = name.position.x;
        touchRectangle.y = (float) (name.position.y - nameHeight * 1.5);
        touchRectangle.width = (float) (progressRightSide - touchRectangle.x);
        touchRectangle.height = (float) nameHeight * 2;
    }


    void appear() {
        alphaFactor = new FactorYio();
        alphaFactor.appear(2, 2);
        name.viewPosition.y = 0;
        progress.viewPosition.y = 0;
    }


    /**
     * Example: width 100 gives maxWidth 86; a 20-character name measuring 172 keeps 86 / 172 * 20
     * - 3 = 7 characters plus the ellipsis.
     */
    public void checkToCutGoalName(double textWidth, float width) {
        double maxWidth = 0.86f * width;
        if (textWidth < maxWidth) return;
        // keep the share of characters that fits into the available width
        goalName = goalName.substring(0, (int)(maxWidth / textWidth * goalName.length()) - 3) + "...";
    }


    void destroy() {
        name.position.y = animDistance;
        progress.position.y = animDistance;
        alphaFactor.setDy(0);
        alphaFactor.destroy(3,4);
    }


    public RectangleYio getTouchRectangle() {
        return touchRectangle;
    }


    void move() {
        name.move();
        progress.move();
        alphaFactor.move();
        selectFactor.move();
        moveStroke();
        moveTouchRectangle();
    }


    @Override
    public void onGoalComplete(AbstractGoal goal) {
        strokeFactor.setValues(0, 0);
        strokeFactor.appear(3, 1);
    }


    @Override
    public void onProgressUpdated(AbstractGoal goal) {
        updateProgressPosition();
    }


    /**
     * Starts selectFactor at 1 and lets it fall back, then opens a message with the goal
     * description and, when rewards exist, a blank line, a reward header and one dash-prefixed
     * line per reward.
     */
    public void select() {
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 3);
        ArrayList<String> lines = new ArrayList<>();
        lines.add(LanguagesManager.getInstance().getString(goal.getDescriptionKey()));
        if (goal.getRewards().size() > 0) {
            lines.add("");
            lines.add(LanguagesManager.getInstance().getString("reward") + ":");
            for (String s : goal.getRewards()) {
                lines.add("- " + s);
            }
        }
        Scenes.messageDialog.createMessage(lines);
    }


    public void updateProgressPosition() {
        updateProgressWidth();
        // Right-aligns the progress text: a right side of 500 and a string width of 80 put its x
        // at 420.
        progress.position.x = (float) (progressRightSide - progressStringWidth);
    }


    public void updateProgressWidth() {
        progressStringWidth = GraphicsYio.getTextWidth(Fonts.gameFont, goal.getProgress());
    }
}
