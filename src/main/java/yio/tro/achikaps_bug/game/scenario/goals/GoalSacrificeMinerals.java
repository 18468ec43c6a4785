/*
 * Tracks a goal of sacrificing a set number of minerals of one type. It counts events passed to
 * notifyAboutEvent and completes once the count reaches the target. When a game controller is
 * attached, or on event 13, it claims the first player altar whose sacrifice type is -1 by giving
 * that altar this goal's mineral type. Event 12 on that altar drops the link, and completion sets
 * the altar back to -1 so it can be claimed again. Counts are written to and read from a tree
 * node, but the altar link is not stored and is only rebuilt by the altar search.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import java.util.ArrayList;

import yio.tro.achikaps_bug.OneTimeInfo;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.planets.AltarPlanet;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsModel;
import yio.tro.achikaps_bug.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps_bug.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps_bug.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSacrificeMinerals extends Goal{

    int numberOfMineralsToSacrifice;
    int sacrificeMineralType;
    /**
     * Grows by one per matching event and is otherwise changed only by loadFrom; the progress
     * string shows it against the target, e.g. 3/10.
     */
    int currentSacrificeCount;
    /**
     * Altar this goal has set to its mineral type; null until checkToFindAltar finds a free one,
     * and null again after event 12 names it.
     */
    AltarPlanet linkedAltar;

    public GoalSacrificeMinerals(int sacrificeMineralType, int numberOfMineralsToSacrifice) {
        this.sacrificeMineralType = sacrificeMineralType;
        this.numberOfMineralsToSacrifice = numberOfMineralsToSacrifice;
        resetLinkedAltar();

        currentSacrificeCount = 0;
    }


    @Override
    public void checkCompletion() {
        // The test is "at least", so sacrifices beyond the target still leave the goal complete.
        if (currentSacrificeCount < numberOfMineralsToSacrifice) return;

        markAsCompleted();
        checkToDisableAltar();
        checkToShowOneTimeInfoAboutPalaceOnHardDifficulty();
    }


    private void checkToDisableAltar() {
        if (linkedAltar == null) return;

        // -1 is the value checkToFindAltar treats as unassigned, so this frees the altar for
        // another goal's search.
        linkedAltar.setSacrificeType(-1);
    }


    private void checkToShowOneTimeInfoAboutPalaceOnHardDifficulty() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();

        // All three checks must pass: flag still set, difficulty 2 or higher, and mineral type 5.
        // Clearing and saving the flag before queuing the script keeps the message to a single
        // showing.
        if (!oneTimeInfo.aboutPalaceOnHardDifficulty) return;
        if (GameRules.difficulty < 2) return;
        if (sacrificeMineralType != 5) return;

        oneTimeInfo.aboutPalaceOnHardDifficulty = false;
        oneTimeInfo.save();

        SaShowMessage showMessage = new SaShowMessage("one_time_palace_on_hard");
        RcImmediately condition = new RcImmediately(scenario);
        ScriptYio script = new ScriptYio(showMessage, condition);
        scenario.addScript(script);
    }


    @Override
    public void notifyAboutEvent(int event, GameObject gameObject) {
        // Event 1 counts only Mineral objects of this goal's type; the returns leave the whole
        // method, which does no harm because each branch tests a different event value.
        if (event == 1) {
            if (!(gameObject instanceof Mineral)) return;
            Mineral mineral = (Mineral) gameObject;
            if (mineral.getType() != sacrificeMineralType) return;
            currentSacrificeCount++;
        }

        if (event == 11) {
            // Event 11 counts only for goals of mineral type 6, whatever gameObject is passed.
            if (sacrificeMineralType != 6) return;
            currentSacrificeCount++;
        }

        if (event == 12) {
            // Event 12 unlinks only when it concerns the linked altar itself, and it leaves that
            // altar's sacrifice type unchanged.
            if (gameObject != linkedAltar) return;
            resetLinkedAltar();
        }

        if (event == 13) {
            // Event 13 retries the altar search, which does nothing while an altar is already
            // linked.
            checkToFindAltar(gameController);
        }
    }


    private void resetLinkedAltar() {
        linkedAltar = null;
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentSacrificeCount + "/" + numberOfMineralsToSacrifice;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_sacrifice_minerals";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_sacrifice_minerals") + " '" + Mineral.getName(sacrificeMineralType) + "\'";
    }


    @Override
    protected void initGoalType() {
        goalType = 2;
    }


    @Override
    public int[] getParameters() {
        // Order must match setParameters: index 0 is the target count and index 1 the mineral
        // type.
        int[] parameters = new int[2];
        parameters[0] = numberOfMineralsToSacrifice;
        parameters[1] = sacrificeMineralType;
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        numberOfMineralsToSacrifice = parameters[0];
        sacrificeMineralType = parameters[1];
    }


    @Override
    public boolean isDoable() {
        return !isThereSimilarGoal();
    }


    private boolean isThereSimilarGoal() {
        // Returns true at the first other GoalSacrificeMinerals with the same mineral type, so two
        // such goals for one type make each other not doable.
        for (Goal goal : scenario.getGoals()) {
            if (goal == this) continue;
            if (!(goal instanceof GoalSacrificeMinerals)) continue;
            GoalSacrificeMinerals goalSacrificeMinerals = (GoalSacrificeMinerals) goal;
            if (!isGoalSimilar(goalSacrificeMinerals)) continue;
            return true;
        }
        return false;
    }


    private boolean isGoalSimilar(GoalSacrificeMinerals goal) {
        if (goal.sacrificeMineralType != sacrificeMineralType) return false;
        return true;
    }


    public int getSacrificeMineralType() {
        return sacrificeMineralType;
    }


    @Override
    public void saveTo(NodeYio<String, String> treeNode) {
        super.saveTo(treeNode);

        // Keys must match those read in loadFrom; linkedAltar is not written.
        treeNode.addChild("mineral_type", sacrificeMineralType);
        treeNode.addChild("total_number", numberOfMineralsToSacrifice);
        treeNode.addChild("current_count", currentSacrificeCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> treeNode) {
        super.loadFrom(treeNode);

        sacrificeMineralType = treeNode.getChild("mineral_type").getIntValue();
        numberOfMineralsToSacrifice = treeNode.getChild("total_number").getIntValue();
        currentSacrificeCount = treeNode.getChild("current_count").getIntValue();
    }


    @Override
    public void setGameController(GameController gameController) {
        super.setGameController(gameController);
        // Attaching a controller is the first chance to claim an altar, since the constructor
        // leaves linkedAltar null.
        checkToFindAltar(gameController);
    }


    private void checkToFindAltar(GameController gameController) {
        if (linkedAltar != null) return;
        if (gameController == null) return;
        // A type 5 goal links no altar while any player planet has type 13.
        if (sacrificeMineralType == 5 && levelHasPalace()) return;

        PlanetsModel planetsModel = gameController.planetsModel;
        ArrayList<Planet> playerPlanets = planetsModel.playerPlanets;

        // Claims the first altar in playerPlanets order whose type is -1 and skips altars already
        // set to any type, including altars set by other goals.
        for (Planet planet : playerPlanets) {
            if (!(planet instanceof AltarPlanet)) continue;
            AltarPlanet altarPlanet = (AltarPlanet) planet;
            if (altarPlanet.getSacrificeType() != -1) continue;
            altarPlanet.setSacrificeType(sacrificeMineralType);
            linkedAltar = altarPlanet;
            break;
        }
    }


    private boolean levelHasPalace() {
        for (Planet planet : gameController.planetsModel.playerPlanets) {
            if (planet.getType() != 13) continue;
            return true;
        }

        return false;
    }


    public int getCurrentSacrificeCount() {
        return currentSacrificeCount;
    }


    public int getNumberOfMineralsToSacrifice() {
        return numberOfMineralsToSacrifice;
    }

}
