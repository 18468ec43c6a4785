/*
 * Starts the mosquito threat after a countdown and completes the goal when event code 15 arrives
 * after the countdown has ended. A slider index picks the delay from a fixed table of multiples of
 * DELTA. Each active move subtracts the refresh-rate multiplier from timeLeft, and reaching zero
 * triggers mosquitoesManager.activate once. The progress string shows the remaining time, then "+"
 * when complete or "-" while waiting.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.RefreshRateDetector;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalSurviveMosquitoes extends AbstractGoal {

    public static final int DELTA = 300;
    int totalTime;
    float timeLeft;
    /**
     * Nineteen delays, the base values times DELTA: index 0 gives 0, index 4 gives 1800, and index
     * 18 gives 90000.
     */
    int[] convertMap;


    public GoalSurviveMosquitoes(int sliderIndex) {
        initConvertMap();
        setTotalTime(convertSliderIndexToDelay(sliderIndex));
    }


    /**
     * Rounds up to the first table entry at or above the delay. For example, 1000 lies between 900
     * and 1800 and gives index 4, while exactly 1800 also gives 4. Delays above 90000 fall through
     * to -1.
     */
    private int convertDelayToSliderIndex(int delay) {
        if (delay == 0) return 0;
        for (int i = 0; i < convertMap.length - 1; i++) {
            if (delay > convertMap[i] && delay <= convertMap[i + 1]) {
                return i + 1;
            }
        }
        return -1;
    }


    private int convertSliderIndexToDelay(int i) {
        // Indexes past the end clamp to the last entry, 90000; negative indexes are not guarded.
        if (i > convertMap.length - 1) return convertMap[convertMap.length - 1];

        return convertMap[i];
    }


    private void initConvertMap() {
        convertMap = new int[] {0, 1, 2, 3, 6, 12, 24, 36, 48, 60, 72, 84, 100, 120, 150, 180, 210, 240, 300};
        for (int i = 0; i < convertMap.length; i++) {
            convertMap[i] *= DELTA;
        }
    }


    private void moveActivationTimer() {
        // The guard makes activation a one-time step: once timeLeft is clamped to 0, later calls
        // return at once.
        if (timeLeft <= 0) return;

        timeLeft -= RefreshRateDetector.getInstance().multiplier;
        if (timeLeft <= 0) {
            timeLeft = 0;
            onReachedTime();
        }
    }


    private void onReachedTime() {
        gameController.mosquitoesManager.activate();
    }


    @Override
    public void checkCompletion() {

    }


    @Override
    protected void decodeAdditionalInfo(String input) {
        setTotalTime(Integer.valueOf(input));
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + totalTime;
    }


    public void forceThreat() {
        // No effect once the timer has already ended. Otherwise timeLeft becomes 1 and one step
        // runs, which reaches zero and activates whenever the multiplier is at least 1.
        if (timeLeft == 0) return;

        timeLeft = 1;
        moveActivationTimer();
        updateProgressString();
    }


    @Override
    public int[] getParameters() {
        return new int[] {convertDelayToSliderIndex(totalTime)};
    }


    @Override
    public SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                return Yio.convertTime(convertSliderIndexToDelay(sliderYio.getValueIndex()));
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {

            }


            @Override
            public void onAnotherSliderValueChanged(SliderYio originSlider, SliderYio anotherSlider) {

            }
        };
    }


    @Override
    public int getSliderMaxValue() {
        // 18, the last valid index into convertMap.
        return convertMap.length - 1;
    }


    @Override
    protected String getUpdatedProgressString() {
        if (timeLeft > 0) {
            return Yio.convertTime((int)timeLeft);
        }

        if (isComplete()) {
            return "+";
        }

        return "-";
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_survive_mosquitoes";
    }


    @Override
    protected void initGoalType() {
        goalType = 19;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        totalTime = node.getChild("total_time").getIntValue();
        // The time left was saved truncated to an int, so any fraction of a tick is lost across a
        // save.
        timeLeft = node.getChild("time_left").getIntValue();
    }


    @Override
    public void move() {
        super.move();

        // The timer runs only while the goal is active.
        if (!active) return;

        moveActivationTimer();
    }


    @Override
    public void notifyAboutEvent(int eventCode, GameObject gameObject) {
        // The timeLeft check makes event code 15 count only after activation. With a total time of
        // 0 the timer never fires activate, but this event still completes the goal.
        if (eventCode == 15 && timeLeft == 0) {
            markAsCompleted();
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("total_time", totalTime);
        node.addChild("time_left", (int)timeLeft);
    }


    @Override
    public void setParameters(int[] parameters) {
        setTotalTime(convertSliderIndexToDelay(parameters[0]));
    }


    /**
     * Restarts the countdown from the full delay each time it is called, including on decode and
     * setParameters.
     */
    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        timeLeft = totalTime;
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_survive_mosquitoes");
    }
}
