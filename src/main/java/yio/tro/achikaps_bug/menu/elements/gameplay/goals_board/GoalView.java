/*
 * Keeps the on-screen state of one scenario goal on the goals board: a name text, a progress text
 * kept right-aligned, a strike-through stroke that grows once the goal is complete, and a touch
 * rectangle around the row. GoalsBoard fills in nameHeight, strokePosition, progressRightSide and
 * the text positions during its layout pass, then calls move() each frame. move() moves the texts
 * and factors and derives the stroke and the touch rectangle from them. appear() must run before
 * the first move(), because appear() is what creates alphaFactor.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay.goals_board;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalListener;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.factor_yio.FactorYio;

public class GoalView implements GoalListener{

    public Goal goal;
    public GVText name;
    public GVText progress;
    public String goalName;
    public PointYio strokeViewStart, strokeViewEnd;
    public FactorYio strokeFactor, selectFactor;
    double nameHeight;
    RectangleYio strokePosition, touchRectangle;
    double progressRightSide, progressStringWidth;
    private float animDistance;
    public FactorYio alphaFactor;


    public GoalView(Goal goal) {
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
     * A goal that is already complete gets no listener, so it can never report its completion; the
     * stroke animation is started here instead.
     */
    private void initListener(Goal goal) {
        if (goal.isComplete()){
            onGoalComplete(goal);
        }else{
            goal.setListener(this);
        }
    }


    /**
     * Cuts the name only when it takes at least 86% of effectiveWidth. It keeps that share of the
     * characters and swaps the last three kept ones for "...". For example, a 20-character name
     * 200 wide in an effectiveWidth of 200 gives k = 0.86 and n = 17, so 14 characters plus "..."
     * remain.
     */
    public void checkToCutGoalName(double nameWidth, float effectiveWidth) {
        if (nameWidth < 0.86f * effectiveWidth) return;

        double k = 0.86f * effectiveWidth / nameWidth;
        int n = (int) (goalName.length() * k);
        goalName = goalName.substring(0, n - 3) + "...";
    }


    void move() {
        name.move();
        progress.move();
        alphaFactor.move();
        selectFactor.move();

        moveStroke();
        moveTouchRectangle();
    }


    /**
     * Built from the target name position, not the animated one. It runs from the name's left edge
     * to progressRightSide and from 1.5 name heights below name.position.y to half a name height
     * above it.
     */
    private void moveTouchRectangle() {
        touchRectangle.x = name.position.x;
        touchRectangle.y = (float) (name.position.y - 1.5 * nameHeight);
        touchRectangle.width = (float) (progressRightSide - touchRectangle.x);
        touchRectangle.height = 2 * (float) nameHeight;
    }


    /**
     * The stroke's y follows the animated name (viewPosition), sitting 0.65 name heights below it.
     * Its x extent is only recomputed while strokeFactor is still changing, reaching strokeFactor
     * times strokePosition.width.
     */
    private void moveStroke() {
        strokePosition.y = (float) (name.viewPosition.y - 0.65 * nameHeight);
        strokeViewStart.y = strokePosition.y;
        strokeViewEnd.y = strokeViewStart.y;

        if (strokeFactor.move()) {
            strokeViewStart.x = strokePosition.x;
            strokeViewEnd.x = strokeViewStart.x + strokeFactor.get() * strokePosition.width;
        }
    }


    @Override
    public void onGoalComplete(Goal goal) {
        // Resetting the value to 0 first makes the stroke grow from zero length, whatever value
        // the factor held before.
        strokeFactor.setValues(0, 0);
        strokeFactor.appear(3, 1);
    }


    void appear() {
        // A new factor is created on every appear, so no fade state carries over from an earlier
        // destroy.
        alphaFactor = new FactorYio();
        alphaFactor.appear(2, 2.0);
        name.viewPosition.y = 0; // relocate
        progress.viewPosition.y = 0;
    }


    void destroy() {
        // The texts get a target y of animDistance (20% of the screen width), and the alpha fades
        // from its current value with dy cleared first.
        name.position.y = animDistance;
        progress.position.y = animDistance;
        alphaFactor.setDy(0);
        alphaFactor.destroy(3, 4.0);
    }


    public void updateProgressPosition() {
        // The width is measured before placing, so the right edge of the progress text stays at
        // progressRightSide whatever the string's length; for example, a right side of 500 and a
        // width of 60 give x = 440.
        updateProgressWidth();
        progress.position.x = (float) (progressRightSide - progressStringWidth);
    }


    /**
     * Flashes selectFactor from 1 downward, then opens a dialog with the translated description.
     * When the goal has rewards, the dialog also gets a blank line, a translated "reward" heading
     * and one "- " line per reward.
     */
    public void select() {
        selectFactor.setValues(1, 0);
        selectFactor.destroy(1, 3);

        ArrayList<String> message = new ArrayList<>();
        message.add(LanguagesManager.getInstance().getString(goal.getDescriptionKey()));
        if (goal.getRewards().size() > 0) {
            message.add("");
            message.add(LanguagesManager.getInstance().getString("reward") + ":");
            for (String s : goal.getRewards()) {
                message.add("- " + s);
            }
        }
        Scenes.messageDialog.createMessage(message);
    }


    public void updateProgressWidth() {
        progressStringWidth = GraphicsYio.getTextWidth(Fonts.gameFont, goal.getProgress());
    }


    @Override
    public void onProgressUpdated(Goal goal) {
        // Every progress change re-aligns the progress text against its right edge.
        updateProgressPosition();
    }


    public RectangleYio getTouchRectangle() {
        return touchRectangle;
    }
}
