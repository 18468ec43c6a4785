/*
 * Holds the goals and scripts of one match and advances them each tick, deciding when the whole
 * scenario is complete. addGoal and addScript wire each item to the shared GameController, and
 * addGoal also fills in the goal's name and progress before listeners hear of it. On each move
 * every goal is moved, a repeating completion check runs, and the script model advances. The check
 * waits until every active goal is complete and every script is done, then either marks the
 * scenario complete or activates the next inactive goal. Goals call back on activation, completion
 * and death, and the scenario forwards these to ScenarioListener instances or the script model.
 */
package yio.tro.achikaps_bug.game.scenario;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.scenario.goals.Goal;
import yio.tro.achikaps_bug.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptModel;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveMinerals;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaGiveUnits;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcOnGoalCompletion;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.stuff.RepeatYio;

public class Scenario {

    GameController gameController;
    ArrayList<Goal> goals;
    boolean complete;
    /**
     * Runs checkCompletion through move() rather than on every tick; it is built with 300, and
     * forceFasterCompletionCheck sets its countdown to 30.
     */
    RepeatYio<Scenario> repeatCheckCompletion;
    ArrayList<ScenarioListener> listeners;
    ScriptModel scriptModel;
    /**
     * Public flag not used inside this class; it starts false.
     */
    public boolean endProcessed;


    public Scenario(GameController gameController) {
        this.gameController = gameController;
        goals = new ArrayList<>();
        listeners = new ArrayList<>();
        complete = false;
        scriptModel = new ScriptModel();
        endProcessed = false;

        initRepeats();
    }


    private void initRepeats() {
        repeatCheckCompletion = new RepeatYio<Scenario>(this, 300) {
            @Override
            public void performAction() {
                parent.checkCompletion();
            }
        };
    }


    /**
     * True when every goal not yet complete is a GoalSurviveMosquitoes, including when all goals
     * are complete; an empty goal list gives false.
     */
    public boolean areThereOnlyMosquitoeGoals() {
        if (goals.size() == 0) return false;
        for (Goal goal : goals) {
            if (goal instanceof GoalSurviveMosquitoes) continue;
            if (goal.isComplete()) continue;
            return false;
        }
        return true;
    }


    /**
     * Does nothing when no incomplete mosquito goal exists; otherwise only the first one in list
     * order is forced.
     */
    public void forceMosquitoeGoalThreat() {
        GoalSurviveMosquitoes goalSurviveMosquitoes = findFirstNotCompletedMosquitoeGoal();
        if (goalSurviveMosquitoes == null) return;
        goalSurviveMosquitoes.forceThreat();
    }


    private GoalSurviveMosquitoes findFirstNotCompletedMosquitoeGoal() {
        for (Goal goal : goals) {
            if (goal instanceof GoalSurviveMosquitoes && !goal.isComplete()) return (GoalSurviveMosquitoes) goal;
        }
        return null;
    }


    public void forceFasterCompletionCheck() {
        repeatCheckCompletion.setCountDown(30);
    }


    /**
     * The script gets the controller before checkForRewards reads it.
     */
    public void addScript(ScriptYio scriptYio) {
        scriptModel.addScript(scriptYio);
        scriptYio.setGameController(gameController);
        checkForRewards(scriptYio);
    }


    /**
     * Only scripts that wait on a goal's completion add a reward label to that goal. A
     * SaGiveMinerals with quantity 5 adds the mineral name followed by " (5)", and a SaGiveUnits
     * adds the localized unit label with its quantity; other actions add nothing.
     */
    private void checkForRewards(ScriptYio scriptYio) {
        if (!(scriptYio.getReadyCondition() instanceof RcOnGoalCompletion)) return;
        Goal goal = ((RcOnGoalCompletion) scriptYio.getReadyCondition()).getGoal();
        ScriptAction scriptAction = scriptYio.getScriptAction();
        if (scriptAction instanceof SaGiveMinerals) {
            goal.addReward(Mineral.getName(((SaGiveMinerals) scriptAction).mineralType) + " (" + ((SaGiveMinerals) scriptAction).quantity + ")");
        }
        if (scriptAction instanceof SaGiveUnits) {
            goal.addReward(LanguagesManager.getInstance().getString("reward_unit") + " (" + ((SaGiveUnits) scriptAction).quantity + ")");
        }

    }


    /**
     * Controller and scenario are set before updateName and updateProgressString because goal
     * subclasses read gameController there, e.g. the planet count in GoalBuildPlanets. Returns
     * this so calls can be chained.
     */
    public Scenario addGoal(Goal goal) {
        goal.setGameController(gameController);
        goal.setScenario(this);
        goal.updateName();
        goal.updateProgressString();
        Yio.addToEndByIterator(goals, goal);
        for (ScenarioListener listener : listeners) {
            listener.onGoalAdded(goal);
        }
        return this;
    }


    /**
     * Listeners are not told about removals.
     */
    public void removeGoal(Goal goal) {
        Yio.removeByIterator(goals, goal);
    }


    public void onGoalActivated(Goal goal) {
        for (ScenarioListener listener : listeners) {
            listener.onGoalActivated(goal);
        }
    }


    public void move() {
        // In game mode 3 nothing in the scenario advances: not the goals, not the completion check
        // and not the scripts.
        if (gameController.gameMode == 3) return;
        for (Goal goal : goals) {
            goal.move();
        }
        repeatCheckCompletion.move();
        scriptModel.move();
    }


    private void checkCompletion() {
        // Activation goes one goal per check: if the active goals are done but some inactive goal
        // is not, the first such goal in list order is activated and completion waits for a later
        // check.
        if (!areAllActiveGoalsCompleted()) return;
        // Scripts must be done too, so a script still running keeps complete false even when every
        // goal is finished.
        if (!areAllScriptsDone()) return;
        if (areAllInactiveGoalsCompleted()) {
            complete = true;
        } else {
            checkToActivateGoal();
        }
    }


    private void checkToActivateGoal() {
        for (Goal goal : goals) {
            if (goal.isActive()) continue;
            if (goal.isComplete()) continue;
            goal.activate();
            return;
        }
    }


    boolean areAllInactiveGoalsCompleted() {
        for (Goal goal : goals) {
            if (goal.isActive()) continue;
            if (goal.isComplete()) continue;
            return false;
        }
        return true;
    }


    /**
     * Calls markAsCompleted directly, so Goal.move later takes its completed branch without
     * running completionActions for these goals.
     */
    public void markAllGoalsAsCompleted() {
        for (Goal goal : goals) {
            goal.markAsCompleted();
        }
    }


    public void markAllScriptsAsDone() {
        for (ScriptYio script : scriptModel.getScripts()) {
            script.markAsDone();
        }
    }


    boolean areAllActiveGoalsCompleted() {
        for (Goal goal : goals) {
            if (!goal.isActive()) continue;
            if (goal.isComplete()) continue;
            return false;
        }
        return true;
    }


    boolean areAllScriptsDone() {
        for (ScriptYio scriptYio : getScripts()) {
            if (!scriptYio.isDone()) return false;
        }
        return true;
    }


    /**
     * The goal argument is not used; the completion of any goal speeds up all scripts.
     */
    public void onGoalCompletion(Goal goal) {
        scriptModel.forceScriptsToFasterExecution();
    }


    public void onGoalDeath(Goal goal) {
        for (ScenarioListener listener : listeners) {
            listener.onGoalDeath(goal);
        }
    }


    /**
     * Forwards with a null object; goals that read the object act only on their own event ids.
     */
    public void notifyAboutEvent(int eventId) {
        notifyAboutEvent(eventId, null);
    }


    public void notifyAboutEvent(int eventId, GameObject gameObject) {
        for (Goal goal : goals) {
            goal.notifyAboutEvent(eventId, gameObject);
        }
    }


    public boolean isComplete() {
        return complete;
    }


    public ArrayList<Goal> getGoals() {
        return goals;
    }


    public ArrayList<ScriptYio> getScripts() {
        return scriptModel.getScripts();
    }


    public void addListener(ScenarioListener listener) {
        Yio.addToEndByIterator(listeners, listener);
    }


    public GameController getGameController() {
        return gameController;
    }
}
