/*
 * Base for scenario goals, which Scenario moves each tick while they are active. An active,
 * incomplete goal checks its own completion on a 200 interval and refreshes its progress text on a
 * 60 interval; once complete, it runs completion actions and then a death countdown. On death it
 * deactivates, tells the scenario and activates its children, which addChild made inactive, so
 * goals unlock one another in steps. State is saved as tree nodes through saveTo and loadFrom and
 * as one line of text through encode and decode.
 */
package yio.tro.achikaps.game.scenario.goals;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.EncodeableYio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public abstract class AbstractGoal implements SavableYio, RestorableYio, EncodeableYio {

    public int goalType;
    Scenario scenario;
    String name;
    String descriptionKey;
    String progress;
    boolean complete = false;
    GoalListener listener = null;
    boolean active = true;
    public int id;
    ArrayList<AbstractGoal> children = new ArrayList<>();
    RepeatYio<AbstractGoal> repeatCheckCompletion;
    RepeatYio<AbstractGoal> repeatUpdateProgress;
    RepeatYio<AbstractGoal> repeatCheckToDie;
    GameController gameController;
    LanguagesManager languagesManager = LanguagesManager.getInstance();
    ArrayList<String> rewards = new ArrayList<>();


    /**
     * The subclass hooks run before subclass constructors, so initGoalType and initDescription may
     * only set constants.
     */
    public AbstractGoal() {
        initGoalType();
        initDescription();
        initRepeats();
    }

    /**
     * Runs once per goal, from the move in which complete first becomes true.
     */
    private void completionActions() {
        scenario.onGoalCompletion(this);
        updateProgressString();
        if (listener != null) listener.onGoalComplete(this);
    }


    private void initRepeats() {
        repeatCheckCompletion = new RepeatYio<AbstractGoal>(this, 200) {
            @Override
            public void performAction() {
                parent.checkCompletion();
            }
        };

        repeatUpdateProgress = new RepeatYio<AbstractGoal>(this, 60) {
            @Override
            public void performAction() {
                parent.updateProgressString();
            }
        };

        // Advanced only while the goal is complete, so kill comes some time after completion
        // rather than at once.
        repeatCheckToDie = new RepeatYio<AbstractGoal>(this, 120, 120) {
            @Override
            public void performAction() {
                parent.kill();
            }
        };
    }


    /**
     * Children are activated after the death is reported; activate skips any child that is already
     * active.
     */
    private void kill() {
        active = false;
        scenario.onGoalDeath(this);
        for (AbstractGoal child : children) {
            child.activate();
        }
    }


    public void activate() {
        if (active) return;
        active = true;
        scenario.onGoalActivated(this);
        updateProgressString();
    }


    /**
     * Does nothing once this goal is complete; otherwise the child is forced inactive until this
     * goal dies.
     */
    public void addChild(AbstractGoal child) {
        if (complete) return;

        child.active = false;
        Yio.addToEndByIterator(children, child);
    }


    public void addReward(String reward) {
        Yio.addToEndByIterator(rewards, reward);
    }


    public abstract void checkCompletion();


    /**
     * Expects the goal type, a space, then the subclass data: "1 5" gives additionalInfo "5". The
     * leading type is not read back, and a string with no second token leaves all fields
     * unchanged.
     */
    @Override
    public void decode(String string) {
        String[] split = string.split(" ");
        if (split.length < 2) return;

        String additionalInfo = string.substring(string.indexOf(" ") + 1);
        decodeAdditionalInfo(additionalInfo);
    }


    protected abstract void decodeAdditionalInfo(String additionalInfo);


    @Override
    public String encode() {
        return goalType + " " + encodeAdditionalInfo();
    }


    protected abstract String encodeAdditionalInfo();


    public String getDescriptionKey() {
        return descriptionKey;
    }


    public String getName() {
        return name;
    }


    public abstract int[] getParameters();


    public String getProgress() {
        return progress;
    }


    public ArrayList<String> getRewards() {
        return rewards;
    }


    public SliderBehavior getSliderBehavior() {
        return null;
    }


    public int getSliderMaxValue() {
        return 100;
    }

    protected abstract String getUpdatedProgressString();

    protected abstract void initDescription();


    protected abstract void initGoalType();


    public boolean isActive() {
        return active;
    }


    public boolean isComplete() {
        return complete;
    }


    public abstract boolean isDoable();


    /**
     * goalType is not read here because initGoalType already set it in the constructor.
     */
    @Override
    public void loadFrom(NodeYio<String, String> node) {
        name = node.getChild("name").getValue();
        descriptionKey = node.getChild("description").getValue();
        progress = node.getChild("progress").getValue();
        active = node.getChild("active").getBooleanValue();
        complete = node.getChild("complete").getBooleanValue();
        id = node.getChild("id").getIntValue();
    }


    /**
     * Sets only the flag; completionActions follows only when move() finds the goal newly complete
     * after its repeats run.
     */
    public void markAsCompleted() {
        complete = true;
    }


    /**
     * Inactive goals do nothing. A goal that is already complete when the move begins only counts
     * down to death. Otherwise both repeats advance, and if that made the goal complete,
     * completionActions runs in this same move, so it cannot run twice.
     */
    public void move() {
        if (!active) return;

        if (isComplete()) {
            repeatCheckToDie.move();
            return;
        }

        repeatCheckCompletion.move();
        repeatUpdateProgress.move();

        if (isComplete()) {
            completionActions();
        }
    }

    public abstract void notifyAboutEvent(int type, GameObject gameObject);

    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("goal_type", goalType);
        node.addChild("description", descriptionKey);
        node.addChild("name", name);
        // Progress text that contains a colon is saved as "-", so loading brings back "-" until
        // the next refresh.
        if (!progress.contains(":")) {
            node.addChild("progress", progress);
        } else {
            node.addChild("progress", "-");
        }
        node.addChild("active", active);
        node.addChild("complete", complete);
        node.addChild("id", id);

        NodeYio<String, String> childrenNode = node.addChild("children");
        for (AbstractGoal child : children) {
            childrenNode.addChild("id", child.id);
        }
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }


    public void setListener(GoalListener listener) {
        this.listener = listener;
    }


    public abstract void setParameters(int[] params);


    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }


    /**
     * Refreshes progress first, which can call the listener as a side effect.
     */
    @Override
    public String toString() {
        updateProgressString();
        return "[" + name + "(" + active + ", " + complete + "): " + progress + "]";
    }


    public abstract void updateName();


    /**
     * Skips the assignment and the listener call when the text is unchanged, so listeners hear
     * only real changes; the first call, while progress is still null, does report.
     */
    public void updateProgressString() {
        String newProgress = getUpdatedProgressString();
        if (newProgress.equals(progress)) return;

        progress = newProgress;

        if (listener != null) {
            listener.onProgressUpdated(this);
        }
    }

    @Override
    public void updateReferences() {

    }
}
