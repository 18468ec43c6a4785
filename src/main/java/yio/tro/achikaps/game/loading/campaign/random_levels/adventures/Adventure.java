/*
 * Base for the pieces a random level is built from: each subclass picks random counts from its
 * difficulty or level size, records the planet and mineral types it needs, adds goals, sets global
 * rules and may adjust the built level afterward. Several subclasses read counts set in
 * initNeededPlanets when adding goals, and some read the goal built in addGoals when listing
 * minerals, so call order matters.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.adventures;

import java.util.ArrayList;
import java.util.Random;

import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.loading.AdventureGenerationParameters;
import yio.tro.achikaps.game.loading.campaign.random_levels.AdvGenController;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;

public abstract class Adventure implements Comparable{

    public boolean used;
    public ArrayList<Integer> neededPlanets;
    public ArrayList<Integer> neededMinerals;
    /**
     * One shared predictable generator, so each draw depends on every earlier draw by any
     * adventure.
     */
    protected Random random;
    int difficulty, levelSize;
    AdvGenController advGenController;
    AdventureGenerationParameters adventureGenerationParameters;


    public Adventure(AdvGenController advGenController) {
        this.advGenController = advGenController;
        random = RandomizeYio.predictableRandom;
        adventureGenerationParameters = advGenController.getParameters();
        used = false;
        neededPlanets = new ArrayList<>();
        neededMinerals = new ArrayList<>();
    }


    public abstract void addGoals(ArrayList<AbstractGoal> goals);


    public abstract void applyGameRules();


    public abstract void initNeededPlanets();


    public abstract void initNeededMinerals();


    public abstract void addScripts(Scenario scenario);


    public abstract int getPriority();


    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }


    public void setLevelSize(int levelSize) {
        this.levelSize = levelSize;
    }


    @Override
    public int compareTo(Object o) {
        // Subtracts this priority from the other's, so an ascending sort puts higher priorities
        // first: this at 5 against another at 10 gives 5, placing this after it.
        return ((Adventure) o).getPriority() - getPriority();
    }


    public ArrayList<Integer> getNeededMinerals() {
        return neededMinerals;
    }


    /**
     * Default no-op hooks for subclasses that adjust the level after it has been built.
     */
    public void guaranteeCompletion() {

    }


    public void cutRedundantGoals() {

    }
}
