/*
 * Counts sacrificed minerals of one type toward a target and keeps one altar planet set to accept
 * that type while the goal is open. An altar is claimed when the game controller is attached and
 * again on event code 13, released from the field on event code 12, and set back to -1 when the
 * goal completes. Event code 1 counts matching minerals; event code 11 counts only when the goal's
 * mineral type is 6. The type, target and count persist through saveTo/loadFrom node children,
 * while the string form holds only type and target.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.OneTimeInfo;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.AltarPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalSacrificeMinerals extends AbstractGoal {

    /**
     * Altar this goal has set to its mineral type, or null when none is claimed; only one altar is
     * taken per goal.
     */
    AltarPlanet linkedAltar;
    int sacrificeMineralType;
    int targetQuantity;
    /**
     * Cumulative count, only raised by notifyAboutEvent and restored by loadFrom.
     */
    int currentSacrificeCount;


    public GoalSacrificeMinerals(int sacrificeMineralType, int targetQuantity) {
        this.sacrificeMineralType = sacrificeMineralType;
        this.targetQuantity = targetQuantity;

        resetLinkedAltar();
        currentSacrificeCount = 0;
    }


    /**
     * Sets the claimed altar's sacrifice type back to -1 so that another goal's checkToFindAltar
     * can claim it.
     */
    private void checkToDisableAltar() {
        if (linkedAltar == null) return;

        linkedAltar.setSacrificeType(-1);
    }


    /**
     * Claims the first player planet that is an AltarPlanet whose sacrifice type is -1, writing
     * this goal's mineral type into it; it does nothing while an altar is already held. For
     * mineral type 5, no altar is claimed at all when a type-13 player planet exists.
     */
    private void checkToFindAltar(GameController gameController) {
        if (linkedAltar != null) return;
        if (gameController == null) return;
        if (sacrificeMineralType == 5 && levelHasPalace()) return;

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!(planet instanceof AltarPlanet)) continue;
            AltarPlanet altarPlanet = (AltarPlanet) planet;
            if (altarPlanet.getSacrificeType() != -1) continue;
            altarPlanet.setSacrificeType(sacrificeMineralType);
            linkedAltar = altarPlanet;
            break;
        }
    }


    /**
     * Runs once across saves: the flag is cleared and saved before the script is queued, so later
     * completions skip it. It also needs difficulty 2 or higher and mineral type 5.
     */
    private void checkToShowOneTimeInfoAboutPalaceOnHardDifficulty() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();
        if (!oneTimeInfo.aboutPalaceOnHardDifficulty) return;
        if (GameRules.difficulty < 2) return;
        if (sacrificeMineralType != 5) return;

        oneTimeInfo.aboutPalaceOnHardDifficulty = false;
        oneTimeInfo.save();

        // we need to create one time script
        SaShowMessage showMessage = new SaShowMessage("one_time_palace_on_hard");
        // The immediate condition makes the message script fire on the scenario's next script
        // check.
        RcImmediately immediately = new RcImmediately(scenario);
        ScriptYio script = new ScriptYio(showMessage, immediately);
        scenario.addScript(script);
    }


    /**
     * Goals match on mineral type alone, so two goals with different targets for the same type
     * still count as similar.
     */
    private boolean isGoalSimilar(GoalSacrificeMinerals goalSacrificeMinerals) {
        if (goalSacrificeMinerals.sacrificeMineralType != sacrificeMineralType) return false;

        return true;
    }


    /**
     * Used by isDoable: a second goal with the same mineral type anywhere in the scenario makes
     * both goals undoable.
     */
    private boolean isThereSimilarGoal() {
        for (AbstractGoal goal : scenario.getGoals()) {
            if (goal == this) continue;
            if (!(goal instanceof GoalSacrificeMinerals)) continue;
            GoalSacrificeMinerals sg = (GoalSacrificeMinerals) goal;
            if (!isGoalSimilar(sg)) continue;

            return true;
        }

        return false;
    }


    /**
     * Scans player planets for any of type 13; it reads the inherited gameController, so it relies
     * on that being set.
     */
    private boolean levelHasPalace() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.getType() != 13) continue;

            return true;
        }

        return false;
    }


    private void resetLinkedAltar() {
        linkedAltar = null;
    }


    @Override
    public void checkCompletion() {
        // For example, with target 10 the tenth matching event completes the goal; counts past the
        // target still satisfy the check.
        if (currentSacrificeCount >= targetQuantity) {
            markAsCompleted();

            checkToDisableAltar();

            checkToShowOneTimeInfoAboutPalaceOnHardDifficulty();
        }
    }


    @Override
    protected void decodeAdditionalInfo(String input) {
        // Expects "type target" separated by one space, the order encodeAdditionalInfo writes; a
        // missing part throws.
        String[] split = input.split(" ");
        sacrificeMineralType = Integer.valueOf(split[0]);
        targetQuantity = Integer.valueOf(split[1]);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return sacrificeMineralType + " " + targetQuantity;
    }


    public int getCurrentSacrificeCount() {
        return currentSacrificeCount;
    }


    @Override
    public int[] getParameters() {
        // Array order is target first, then type, the reverse of the string encoding;
        // setParameters reads the same order.
        return new int[] {targetQuantity, sacrificeMineralType};
    }


    public int getSacrificeMineralType() {
        return sacrificeMineralType;
    }


    public int getTargetQuantity() {
        return targetQuantity;
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentSacrificeCount + "/" + targetQuantity;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_sacrifice_minerals";
    }


    @Override
    protected void initGoalType() {
        goalType = 2;
    }


    @Override
    public boolean isDoable() {
        return !isThereSimilarGoal();
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        sacrificeMineralType = node.getChild("mineral_type").getIntValue();
        targetQuantity = node.getChild("total_number").getIntValue();
        currentSacrificeCount = node.getChild("current_count").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventCode, GameObject gameObject) {
        // Event codes are checked one after another, not as exclusive branches, so each code is
        // handled independently.
        if (eventCode == 1) {
            if (!(gameObject instanceof Mineral)) return;
            if (((Mineral)gameObject).getType() != sacrificeMineralType) return;
            currentSacrificeCount++;
        }

        if (eventCode == 11) {
            if (sacrificeMineralType != 6) return;

            currentSacrificeCount++;
        }

        if (eventCode == 12) {
            // Dropping the reference lets the next event code 13 search for a new altar.
            if (gameObject == linkedAltar) {
                resetLinkedAltar();
            }
        }

        if (eventCode == 13) {
            checkToFindAltar(gameController);
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("mineral_type", sacrificeMineralType);
        node.addChild("total_number", targetQuantity);
        node.addChild("current_count", currentSacrificeCount);
    }


    @Override
    public void setGameController(GameController gameController) {
        super.setGameController(gameController);

        // The first altar search happens here because checkToFindAltar needs the planets manager.
        checkToFindAltar(gameController);
    }


    @Override
    public void setParameters(int[] parameters) {
        targetQuantity = parameters[0];
        sacrificeMineralType = parameters[1];
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_sacrifice_minerals") + " " + "'" + Mineral.getName(sacrificeMineralType) + "'";
    }
}
