/*
 * Counts event 5 notifications as survived waves. The goal completes once the count reaches
 * totalNumber and the enemies model reports no active enemies alive. Attaching a game controller
 * also sets the global last wave number from the wave count. Progress shows as current/total, and
 * both numbers are saved and loaded.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSurviveWaves extends Goal{

    int currentCount;
    /**
     * GameRules.lastWaveNumber is computed from this only in setGameController, so later changes
     * through setParameters or loadFrom leave it unchanged until a controller is set again.
     */
    public int totalNumber;


    public GoalSurviveWaves(int totalNumber) {
        this.totalNumber = totalNumber;

        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        if (currentCount < totalNumber) return;
        // After the last wave is counted, the goal still waits until no active enemy is alive;
        // this check needs gameController already set.
        if (gameController.enemiesModel.numberOfActiveEnemiesAlive() != 0) return;

        markAsCompleted();
    }


    @Override
    public void notifyAboutEvent(int event, GameObject gameObject) {
        // Each event 5 adds one with no upper limit, so the count can pass totalNumber.
        if (event == 5) {
            currentCount++;
        }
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
    public void setGameController(GameController gameController) {
        // After the super call the last wave is set, e.g. first wave 1 and totalNumber 5 give last
        // wave 5.
        super.setGameController(gameController);

        // last wave number follows from the number of waves to survive
        GameRules.lastWaveNumber = GameRules.firstWaveNumber + totalNumber - 1;
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_survive_waves");
    }


    @Override
    protected void initGoalType() {
        goalType = 7;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        parameters[0] = totalNumber;
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> treeNode) {
        super.saveTo(treeNode);

        treeNode.addChild("total", totalNumber);
        treeNode.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> treeNode) {
        super.loadFrom(treeNode);

        totalNumber = treeNode.getChild("total").getIntValue();
        currentCount = treeNode.getChild("current").getIntValue();
    }

}
