/*
 * Counts event code 5 toward a target and completes only once the count is reached and no active
 * enemies remain alive. When the game controller is attached, it also writes the last wave number
 * into GameRules from the first wave number and the target.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalSurviveWaves extends AbstractGoal {

    /**
     * Public target count, also used to derive GameRules.lastWaveNumber.
     */
    public int totalNumber;
    int currentCount;


    public GoalSurviveWaves(int totalNumber) {
        this.totalNumber = totalNumber;
        this.currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        if (currentCount >= totalNumber) {
            // Reaching the count alone is not enough; completion waits until
            // numberOfActiveEnemiesAlive returns 0, and it is rechecked on each call.
            if (gameController.enemiesManager.numberOfActiveEnemiesAlive() == 0) {
                markAsCompleted();
            }
        }
    }


    @Override
    protected void decodeAdditionalInfo(String input) {
        totalNumber = Integer.valueOf(input);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + totalNumber;
    }


    @Override
    public int[] getParameters() {
        return new int[] {totalNumber};
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_survive_waves";
    }


    @Override
    protected void initGoalType() {
        goalType = 7;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        totalNumber = node.getChild("total").getIntValue();
        currentCount = node.getChild("current").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventCode, GameObject gameObject) {
        if (eventCode == 5) {
            currentCount++;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("total", totalNumber);
        node.addChild("current", currentCount);
    }


    @Override
    public void setGameController(GameController gameController) {
        super.setGameController(gameController);

        // The last wave is the first wave plus the target minus one; for example, first wave 1 and
        // target 5 give 5. This runs only here, so a later setParameters does not update it.
        GameRules.lastWaveNumber = GameRules.firstWaveNumber + totalNumber - 1;
    }


    @Override
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_survive_waves");
    }
}
