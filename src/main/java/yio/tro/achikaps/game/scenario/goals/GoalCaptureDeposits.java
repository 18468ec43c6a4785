/*
 * Tracks how many planets of type code 2 the player holds and completes the goal when that number
 * reaches the target. The number is the linked ones among otherPlanets plus those recorded as
 * depleted in MatchStatistics. The count is neither stored nor incremented; updateCount rebuilds
 * it from the game state whenever a controller is attached and on events 9 and 16, so
 * setGameController must run before the count means anything.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalCaptureDeposits extends AbstractGoal {

    int count, totalNumber;


    public GoalCaptureDeposits(int totalNumber) {
        this.totalNumber = totalNumber;
        count = 0;
    }


    @Override
    public void checkCompletion() {
        if (count >= totalNumber) {
            markAsCompleted();
        }
    }


    @Override
    public void setGameController(GameController gameController) {
        super.setGameController(gameController);

        updateCount();
    }


    /**
     * Recomputes from zero each time, so repeated calls never double count. Example: two linked
     * such planets and one depleted deposit give 3, which completes a target of 3.
     */
    private void updateCount() {
        count = 0;
        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (planet.isNot(2)) continue;
            if (!planet.isLinked()) continue;
            count++;
        }
        count += MatchStatistics.depletedDeposits;
    }


    @Override
    protected String getUpdatedProgressString() {
        return count + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_capture_deposits";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_capture_deposits");
    }


    @Override
    protected void initGoalType() {
        goalType = 6;
    }


    @Override
    public int[] getParameters() {
        return new int[]{totalNumber};
    }


    @Override
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        totalNumber = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + totalNumber;
    }


    /**
     * Doable only when the map holds at least totalNumber planets of type code 2; e.g. 4 on the
     * map against a target of 5 is not doable.
     */
    @Override
    public boolean isDoable() {
        int depositsNumber = gameController.planetsManager.countPlanets(2);
        return depositsNumber >= totalNumber;
    }


    @Override
    public void notifyAboutEvent(int eventId, GameObject gameObject) {
        // Event 9 recounts and checks completion at once; event 16 only recounts, leaving
        // completion to the regular check.
        if (eventId == 9) {
            updateCount();
            checkCompletion();
        }

        if (eventId == 16) {
            updateCount();
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        // Only the target is saved; the count is rebuilt from the game when a controller is set
        // again.
        root.addChild("total", totalNumber);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        totalNumber = root.getChild("total").getIntValue();
    }
}
