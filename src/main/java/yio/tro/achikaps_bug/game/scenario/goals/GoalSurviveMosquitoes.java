/*
 * Runs a countdown in move steps and, when it reaches zero, activates the controller's mosquitoes
 * model; the goal then completes only on event 15. The countdown length is picked with a slider:
 * each index maps through convertMap to a delay, and getParameters maps the delay back to an
 * index. move takes one from timeLeft per call while active, and forceThreat ends the wait at once
 * through the same timer step. totalTime and timeLeft are saved and loaded, so a loaded game
 * resumes the countdown.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSurviveMosquitoes extends Goal{


    /**
     * Scale applied to every convertMap entry, so index 4 (entry 6) becomes a delay of 1800.
     */
    public static final int DELTA = 300;
    int totalTime;
    int timeLeft;
    int[] convertMap;


    public GoalSurviveMosquitoes(int sliderIndex) {
        initConvertMap();
        setTotalTime(convertSliderIndexToDelay(sliderIndex));
    }


    private void initConvertMap() {
        // Entries must rise strictly for convertDelayToSliderIndex to work; after scaling, the
        // last entry is 90000.
        convertMap = new int[] {0, 1, 2, 3, 6, 12, 24, 36, 48, 60, 72, 84, 100, 120, 150, 180, 210, 240, 300};
        for (int i = 0; i < convertMap.length; i++) {
            convertMap[i] *= DELTA;
        }
    }


    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        // Restarts the countdown from the full length.
        timeLeft = totalTime;
    }


    @Override
    public void checkCompletion() {

    }


    @Override
    protected String getUpdatedProgressString() {
        // Shows the remaining time while counting; after that it shows + once complete, or - while
        // waiting for event 15.
        return timeLeft > 0 ? Yio.convertTime(timeLeft) : (isComplete() ? "+" : "-");
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_survive_mosquitoes";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_survive_mosquitoes");
    }


    @Override
    protected void initGoalType() {
        goalType = 19;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        parameters[0] = convertDelayToSliderIndex(totalTime);
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        setTotalTime(convertSliderIndexToDelay(parameters[0]));
    }


    @Override
    public void move() {
        super.move();

        // The countdown runs only while active and stops at zero, so onReachedTime fires on the
        // step that reaches zero and never after it.
        if (!active) return;

        moveActivationTimer();
    }

    private void moveActivationTimer() {
        if (timeLeft <= 0) return;

        timeLeft--;

        if (timeLeft == 0) {
            onReachedTime();
        }
    }


    public void forceThreat() {
        // Does nothing once zero is reached. Otherwise, setting 1 makes the shared timer step
        // reach zero now, so activation goes through onReachedTime as in a normal countdown.
        if (timeLeft == 0) return;

        timeLeft = 1;
        moveActivationTimer();

        updateProgressString();
    }


    private void onReachedTime() {

        gameController.mosquitoesModel.activate();

    }


    @Override
    public void saveTo(NodeYio<String, String> treeNode) {
        super.saveTo(treeNode);

        treeNode.addChild("total_time", totalTime);
        treeNode.addChild("time_left", timeLeft);
    }


    @Override
    public void loadFrom(NodeYio<String, String> treeNode) {
        super.loadFrom(treeNode);

        totalTime = treeNode.getChild("total_time").getIntValue();
        timeLeft = treeNode.getChild("time_left").getIntValue();
    }


    private int convertSliderIndexToDelay(int sliderIndex) {
        // Indexes past the end clamp to the last delay, e.g. 25 gives 90000.
        return sliderIndex > convertMap.length - 1 ? convertMap[convertMap.length - 1] :
                convertMap[sliderIndex];
    }


    private int convertDelayToSliderIndex(int delay) {
        // Finds i with the delay in (convertMap[i], convertMap[i+1]] and returns i+1. For example,
        // 1800 falls in (900, 1800] and gives 4. Delays between entries round up to the next
        // index, and delays above 90000 give -1.
        if (delay == 0) return 0;

        for (int i = 0; i < convertMap.length - 1; i++) {
            int prevValue = convertMap[i];
            int nextValue = convertMap[i + 1];
            if (delay > prevValue && delay <= nextValue) return i + 1;
        }

        return -1;
    }


    @Override
    public int getSliderMaxValue() {
        // Slider indexes run from 0 to 18, one per convertMap entry.
        return convertMap.length - 1;
    }


    @Override
    public SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }

            @Override
            public void onAnotherSliderValueChanged(SliderYio thisSlider, SliderYio anotherSlider) {

            }

            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Labels each slider position with the delay it maps to.
                return Yio.convertTime(convertSliderIndexToDelay(sliderYio.getCurrentRunnerIndex()));
            }
        };
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int event, GameObject gameObject) {
        // Event 15 completes the goal only after the countdown has reached zero; earlier it is
        // ignored.
        if (event == 15 && timeLeft == 0) {
            markAsCompleted();
        }
    }

}
