/*
 * Animated row for one scenario goal on the goals board: a name text, a right-aligned progress
 * text, a stroke line that draws across the name once the goal completes, and a touch rectangle.
 * The board sets the layout fields (nameHeight, strokePosition, progressRightSide, text targets)
 * and then calls move each frame. move eases the texts toward their targets and derives the stroke
 * and touch area from them. The row registers as the goal's listener, so completion starts the
 * stroke and progress changes re-align the progress text. appear must run before move, because
 * alphaFactor is only created in appear.
 */
package yio.tro.achikaps_bug.menu.elements.gameplay;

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

public class GoalView implements GoalListener {

    public Goal goal;
    public FactorYio alphaFactor;
    public GVText name, progress;
    RectangleYio strokePosition;
    public PointYio strokeViewStart, strokeViewEnd;
    public FactorYio strokeFactor;
    public FactorYio selectFactor;
    RectangleYio touchRectangle;
    double progressRightSide;
    double nameHeight;
    double progressStringWidth;


    public GoalView(Goal goal) {
        this.goal = goal;

        name = new GVText();
        progress = new GVText();
        strokePosition = new RectangleYio();
        strokeViewStart = new PointYio();
        strokeViewEnd = new PointYio();
        strokeFactor = new FactorYio();
        selectFactor = new FactorYio();
        touchRectangle = new RectangleYio();

        // A goal that is already complete gets no listener; its stroke animation starts at once
        // instead.
        initListener(goal);

        progressStringWidth = 0;
    }


    private void initListener(Goal goal){
        if (goal.isComplete()){
            onGoalComplete(goal);
        } else {
            goal.setListener(this);
        }
    }


    void move(){
        name.move();
        progress.move();

        // alphaFactor is null until appear has been called, so move before appear would fail here.
        alphaFactor.moveLazy();
        selectFactor.moveLazy();
        moveStroke();
        moveTouchRectangle();
    }


    private void moveTouchRectangle() {
        touchRectangle.x = name.position.x;
        // The area runs from 1.5 name heights below the name target up to 0.5 above it; for name y
        // 500 and nameHeight 20, it covers y 470 to 510.
        touchRectangle.y = (float) (name.position.y - nameHeight * 1.5);
        touchRectangle.width = (float) (progressRightSide - touchRectangle.x);
        touchRectangle.height = 2 * (float) nameHeight;
    }


    private void moveStroke() {
        // The stroke sits 0.65 name heights below the drawn name y, so it follows the text while
        // the text slides.
        strokePosition.y = (float) (name.viewPosition.y - 0.65 * nameHeight);
        strokeViewStart.y = strokePosition.y;
        strokeViewEnd.y = strokeViewStart.y;
        // The x ends change only while the factor is moving; the end grows from strokePosition.x
        // toward strokePosition.x + width as the factor rises to 1.
        if (strokeFactor.moveLazy()){
            strokeViewStart.x = strokePosition.x;
            strokeViewEnd.x = strokeViewStart.x + strokeFactor.get() * strokePosition.width;
        }
    }


    @Override
    public void onGoalComplete(Goal goal) {
        // Resets the factor to 0 before spawning, so the stroke always draws in from its start.
        strokeFactor.setValues(0,0);
        strokeFactor.beginSpawning(3, 1);
    }


    void appear(){
        alphaFactor = new FactorYio();
        alphaFactor.beginSpawning(2, 2);
        // Drawn y starts at 0, so both texts rise from the bottom of the screen toward their
        // targets.
        name.viewPosition.y = 0;
        progress.viewPosition.y = 0;
    }


    void destroy(){
        // Targets drop to 0, so move eases both texts down off the screen while alpha fades.
        name.position.y = 0;
        progress.position.y = 0;
        alphaFactor.setDy(0);
        alphaFactor.beginDestroying(3, 4);
    }


    public void updateProgressPosition() {
        updateProgressWidth();
        // Right-aligns the progress text; with a right side of 300 and a text width of 60, x
        // becomes 240.
        progress.position.x = (float) (progressRightSide - progressStringWidth);
    }


    public void select() {
        // Starts at 1 and decays, giving a short highlight flash on the touched row.
        selectFactor.setValues(1, 0);
        selectFactor.beginDestroying(1, 3);

        ArrayList<String> message = new ArrayList<>();

        message.add(LanguagesManager.getInstance().getString(goal.getDescriptionKey()));

        // The reward block (a blank line, a translated "reward:" header and one "- " line per
        // reward) is added only when the goal has rewards.
        if (goal.getRewards().size() > 0) {
            message.add("");
            message.add(LanguagesManager.getInstance().getString("reward") + ":");
            for (String string: goal.getRewards()) {
                message.add("- " + string);
            }
        }

        Scenes.messageDialog.createMessage(message);
    }


    public void updateProgressWidth() {
        progressStringWidth = GraphicsYio.getTextWidth(Fonts.gameFont, goal.getProgress());
    }


    @Override
    public void onProgressUpdated(Goal goal) {
        updateProgressPosition();
    }


    public RectangleYio getTouchRectangle() {
        return touchRectangle;
    }
}
