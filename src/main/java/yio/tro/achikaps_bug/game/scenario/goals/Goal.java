/*
 * Base of every scenario goal, moved each tick by Scenario. It polls its subclass for completion,
 * refreshes a progress string, and after completion retires itself and activates its child goals.
 * The Goal constructor calls initGoalType, initDescription and initRepeats, so subclass versions
 * run before subclass fields are set and should only assign constants. Scenario.addGoal must
 * supply the controller and scenario before move runs, because completion and death call back into
 * the scenario. saveTo and loadFrom carry the shared state, and subclasses add their own fields
 * after calling super.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.elements.slider.SliderBehavior;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public abstract class Goal implements SavableYio, RestorableYio {

    GameController gameController;
    Scenario scenario;
    boolean complete = false;
    String name, progress;
    public int goalType, id;
    GoalListener listener = null;
    /**
     * Goals start active; addChild makes a goal inactive until its parent dies.
     */
    boolean active = true;
    ArrayList<Goal> children = new ArrayList<>();
    String descriptionKey;
    LanguagesManager languagesManager = LanguagesManager.getInstance();
    /**
     * Reward labels filled in by Scenario.checkForRewards.
     */
    ArrayList<String> rewards = new ArrayList<>();
    // repeats
    RepeatYio<Goal> repeatCheckCompletion;
    RepeatYio<Goal> repeatUpdateProgress;
    RepeatYio<Goal> repeatCheckToDie;


    public Goal() {
        initGoalType();
        initDescription();
        initRepeats();
    }


    private void initRepeats() {
        repeatCheckCompletion = new RepeatYio<Goal>(this, 200) {
            @Override
            public void performAction() {
                parent.checkCompletion();
            }
        };
        repeatUpdateProgress = new RepeatYio<Goal>(this, 120) {
            @Override
            public void performAction() {
                parent.updateProgressString();
            }
        };
        repeatCheckToDie = new RepeatYio<Goal>(this, 120, 120) {
            @Override
            public void performAction() {
                ((Goal) parent).kill();
            }
        };
    }


    /**
     * Runs when the completed goal's death repeat fires. The goal stops moving, the scenario
     * reports its death, and its children become active in list order.
     */
    private void kill() {
        active = false;
        scenario.onGoalDeath(this);
        for (Goal child : children) {
            child.activate();
        }
    }


    /**
     * Inactive goals do nothing. An incomplete goal polls checkCompletion and its progress; if
     * that poll completes it, completionActions runs in this same move, and it runs only once
     * because later moves take the completed branch. A completed goal only counts down to kill.
     */
    public void move() {
        if (!active) return;
        if (isComplete()) {
            repeatCheckToDie.move();
        } else {
            repeatCheckCompletion.move();
            repeatUpdateProgress.move();
            if (isComplete()) completionActions();
        }
    }


    private void completionActions() {
        scenario.onGoalCompletion(this);
        updateProgressString();
        if (listener != null) {
            listener.onGoalComplete(this);
        }
    }


    /**
     * Calls on an already active goal are ignored, so the scenario is not told twice in a row.
     */
    public void activate() {
        if (active) return;
        active = true;
        scenario.onGoalActivated(this);
        updateProgressString();
    }


    /**
     * The listener is called only when the text changes: going from "3/5" to "3/5" sends nothing,
     * and "3/5" to "4/5" sends one update.
     */
    public void updateProgressString() {
        String newProgressString = getUpdatedProgressString();
        if (newProgressString.equals(progress)) return;

        progress = newProgressString;

        if (listener != null) {
            listener.onProgressUpdated(this);
        }
    }


    public boolean isComplete() {
        return complete;
    }


    public void markAsCompleted() {
        complete = true;
    }


    protected abstract void initDescription();


    public String getDescriptionKey() {
        return descriptionKey;
    }


    public abstract void updateName();


    public String getName() {
        return name;
    }


    public String getProgress() {
        return progress;
    }


    protected abstract String getUpdatedProgressString();


    protected abstract void initGoalType();


    @Override
    public String toString() {
        // Refreshes progress first, so printing a goal can call the listener.
        updateProgressString();
        return "[" + name + "(" + active + ", " + complete + "): " + progress + "]";
    }


    public void setListener(GoalListener listener) {
        this.listener = listener;
    }


    public abstract void checkCompletion();


    public abstract int[] getParameters();


    public abstract void setParameters(int[] parameters);


    public abstract boolean isDoable();


    @Override
    public void saveTo(NodeYio<String, String> root) {
        root.addChild("goal_type", goalType);
        root.addChild("description", descriptionKey);
        root.addChild("name", name);
        // Progress text that contains a colon is saved as "-" instead.
        if (!progress.contains(":")) {
            root.addChild("progress", progress);
        } else {
            root.addChild("progress", "-");
        }
        root.addChild("active", active);
        root.addChild("complete", complete);
        root.addChild("id", id);
        NodeYio<String, String> childrenNode = root.addChild("children");
        for (Goal child : children) {
            childrenNode.addChild("id", child.id);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        name = (String) root.getChild("name").getValue();
        descriptionKey = (String) root.getChild("description").getValue();
        progress = (String) root.getChild("progress").getValue();
        active = root.getChild("active").getBooleanValue();
        complete = root.getChild("complete").getBooleanValue();
        id = root.getChild("id").getIntValue();
    }


    @Override
    public void updateReferences() {

    }


    public abstract void notifyAboutEvent(int eventId, GameObject gameObject);


    public void addChild(Goal childGoal) {
        // A child passed to a finished goal is neither stored nor made inactive.
        if (complete) return;
        childGoal.active = false;
        Yio.addToEndByIterator(children, childGoal);
    }


    public boolean isActive() {
        return active;
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setScenario(Scenario scenario) {
        this.scenario = scenario;
    }


    public void addReward(String string) {
        Yio.addToEndByIterator(rewards, string);
    }


    public ArrayList<String> getRewards() {
        return rewards;
    }


    /**
     * Base goals have no slider behavior; subclasses can override both this and the maximum.
     */
    public SliderBehavior getSliderBehavior() {
        return null;
    }


    public int getSliderMaxValue() {
        return 100;
    }

}
