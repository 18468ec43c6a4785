/*
 * Tracks a level's goals and scripts and decides when the scenario is finished. Unless the game
 * mode is 3, move() advances every goal, then a completion check repeated on a 300 interval, then
 * the scripts manager. Goals call back through onGoalActivated, onGoalCompletion and onGoalDeath;
 * these are passed on to ScenarioListener objects or used to hurry the scripts. Completion needs
 * every active goal complete and every script done, and inactive goals are then activated one per
 * check until none remain.
 */
package yio.tro.achikaps.game.scenario;

import java.util.ArrayList;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.ScriptsManager;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveMinerals;
import yio.tro.achikaps.game.scenario.scripts.actions.SaGiveUnits;
import yio.tro.achikaps.game.scenario.scripts.actions.ScriptAction;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcOnGoalCompletion;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.stuff.RepeatYio;

public class Scenario {

    GameController gameController;
    ArrayList<AbstractGoal> goals;
    boolean complete;
    ArrayList<ScenarioListener> listeners;
    RepeatYio<Scenario> repeatCheckCompletion;
    ScriptsManager scriptsManager;
    public boolean endProcessed;


    public Scenario(GameController gameController) {
        this.gameController = gameController;
        goals = new ArrayList<>();
        listeners = new ArrayList<>();
        complete = false;
        scriptsManager = new ScriptsManager();
        endProcessed = false;

        initRepeats();
    }


    /**
     * The order of the gates matters: an inactive goal is activated only after all active goals
     * and all scripts are finished, and only one per check. Example: goal A is active and
     * complete, goal B is inactive and incomplete, and the scripts are done; the first check
     * activates B and returns, and complete becomes true only on a later check after B has
     * completed. With no goals and no scripts, the first check sets complete.
     */
    private void checkCompletion() {
        if (!areAllActiveGoalsCompleted()) return;
        if (!areAllScriptsDone()) return;

        if (!areAllInactiveGoalsCompleted()) {
            checkToActivateGoal();
            return;
        }

        complete = true;
    }


    /**
     * Only scripts whose ready condition is RcOnGoalCompletion count, and a mineral or unit action
     * becomes a reward line on that goal. For example, a script giving 5 units adds the localized
     * reward_unit text followed by " (5)"; other action types add nothing.
     */
    private void checkForRewards(ScriptYio scriptYio) {
        if (!(scriptYio.getReadyCondition() instanceof RcOnGoalCompletion)) return;
        AbstractGoal goal = ((RcOnGoalCompletion) scriptYio.getReadyCondition()).getGoal();
        ScriptAction scriptAction = scriptYio.getScriptAction();

        if (scriptAction instanceof SaGiveMinerals) {
            SaGiveMinerals saGiveMinerals = (SaGiveMinerals) scriptAction;
            goal.addReward(Mineral.getName(saGiveMinerals.mineralType) + " (" + saGiveMinerals.quantity + ")");
        }

        if (scriptAction instanceof SaGiveUnits) {
            goal.addReward(LanguagesManager.getInstance().getString("reward_unit") + " (" + ((SaGiveUnits) scriptAction).quantity + ")");
        }
    }


    /**
     * Picks the first goal in list order that is neither active nor complete, so the order in
     * which goals were added sets the order in which they unlock.
     */
    private void checkToActivateGoal() {
        for (AbstractGoal goal : goals) {
            if (goal.isActive()) continue;
            if (goal.isComplete()) continue;
            goal.activate();
            return;
        }
    }


    private GoalSurviveMosquitoes findFirstNotCompletedMosquitoeGoal() {
        for (AbstractGoal goal : goals) {
            if (!(goal instanceof GoalSurviveMosquitoes)) continue;
            if (goal.isComplete()) continue;
            return (GoalSurviveMosquitoes) goal;
        }
        return null;
    }


    private void initRepeats() {
        // The repeat is built with an interval of 300 and advanced only from move();
        // forceFasterCompletionCheck shortens its countdown to 30.
        repeatCheckCompletion = new RepeatYio<Scenario>(this, 300) {
            @Override
            public void performAction() {
                parent.checkCompletion();
            }
        };
    }


    /**
     * The controller and scenario are set before updateName and updateProgressString because
     * subclasses read gameController there, for example to count player planets. Listeners hear of
     * the goal only after it is in the list, and the method returns this for chaining.
     */
    public Scenario addGoal(AbstractGoal goal) {
        goal.setGameController(gameController);
        goal.setScenario(this);
        goal.updateName();
        goal.updateProgressString();
        Yio.addToEndByIterator(goals, goal);

        for (ScenarioListener scenarioListener : listeners) {
            scenarioListener.onGoalAdded(goal);
        }

        return this;
    }


    public void addListener(ScenarioListener scenarioListener) {
        Yio.addToEndByIterator(listeners, scenarioListener);
    }


    /**
     * Besides registering the script, attaches a reward line to the goal it waits on when the
     * script gives minerals or units.
     */
    public void addScript(ScriptYio scriptYio) {
        scriptsManager.addScript(scriptYio);
        scriptYio.setGameController(gameController);
        checkForRewards(scriptYio);
    }


    boolean areAllActiveGoalsCompleted() {
        for (AbstractGoal goal : goals) {
            if (!goal.isActive()) continue;
            if (goal.isComplete()) continue;
            return false;
        }
        return true;
    }


    boolean areAllInactiveGoalsCompleted() {
        for (AbstractGoal goal : goals) {
            if (goal.isActive()) continue;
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
     * Returns false for an empty goal list. Otherwise it returns true when every goal that is not
     * a GoalSurviveMosquitoes is complete, whatever state the mosquito goals are in.
     */
    public boolean areThereOnlyMosquitoeGoals() {
        if (goals.size() == 0) return false;
        for (AbstractGoal goal : goals) {
            if (goal instanceof GoalSurviveMosquitoes) continue;
            if (goal.isComplete()) continue;
            return false;
        }
        return true;
    }


    public void forceFasterCompletionCheck() {
        repeatCheckCompletion.setCountDown(30);
    }


    public void forceMosquitoeGoalThreat() {
        GoalSurviveMosquitoes goal = findFirstNotCompletedMosquitoeGoal();
        if (goal == null) return;
        goal.forceThreat();
    }


    public GameController getGameController() {
        return gameController;
    }


    public ArrayList<AbstractGoal> getGoals() {
        return goals;
    }


    public ArrayList<ScriptYio> getScripts() {
        return scriptsManager.getScripts();
    }


    public boolean isComplete() {
        return complete;
    }


    /**
     * Sets only the complete flag, so these goals skip completionActions: AbstractGoal.move goes
     * straight to the death countdown once a goal is already complete.
     */
    public void markAllGoalsAsCompleted() {
        for (AbstractGoal goal : goals) {
            goal.markAsCompleted();
        }
    }


    public void markAllScriptsAsDone() {
        for (ScriptYio scriptYio : scriptsManager.getScripts()) {
            scriptYio.markAsDone();
        }
    }


    public void move() {
        if (gameController.gameMode == 3) return;

        for (AbstractGoal goal : goals) {
            goal.move();
        }

        repeatCheckCompletion.move();

        scriptsManager.move();
    }


    public void notifyAboutEvent(int type) {
        notifyAboutEvent(type, null);
    }


    /**
     * Every goal receives every event, whether active, inactive or complete, and each goal filters
     * by type itself.
     */
    public void notifyAboutEvent(int type, GameObject gameObject) {
        for (AbstractGoal goal : goals) {
            goal.notifyAboutEvent(type, gameObject);
        }
    }


    public void onGoalActivated(AbstractGoal goal) {
        for (ScenarioListener scenarioListener : listeners) {
            scenarioListener.onGoalActivated(goal);
        }
    }


    /**
     * Any goal's completion hurries every script, not only the scripts tied to that goal.
     */
    public void onGoalCompletion(AbstractGoal goal) {
        scriptsManager.forceScriptsToFasterExecution();
    }


    public void onGoalDeath(AbstractGoal goal) {
        for (ScenarioListener scenarioListener : listeners) {
            scenarioListener.onGoalDeath(goal);
        }
    }


    public void removeGoal(AbstractGoal goal) {
        Yio.removeByIterator(goals, goal);
    }

}
