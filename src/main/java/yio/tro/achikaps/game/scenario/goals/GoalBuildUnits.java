/*
 * Goal met when the number of living units reaches a target, read live from the units manager.
 * Units that already exist count, and losses can lower the progress before a check.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalBuildUnits extends AbstractGoal {

    int targetNumber;


    public GoalBuildUnits(int targetNumber) {
        this.targetNumber = targetNumber;
    }


    /**
     * Completion is sampled only at checks: if the count reaches the target but drops back before
     * a check, the goal stays open. Once complete, it stays complete.
     */
    @Override
    public void checkCompletion() {
        if (gameController.unitsManager.numberOfUnitsAlive() >= targetNumber) {
            markAsCompleted();
        }
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        targetNumber = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + targetNumber;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        parameters[0] = targetNumber;
        return parameters;
    }


    public int getTargetNumber() {
        return targetNumber;
    }


    /**
     * Example: 7 living units and a target of 10 show "7/10".
     */
    @Override
    protected String getUpdatedProgressString() {
        return "" + gameController.unitsManager.numberOfUnitsAlive() + "/" + targetNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_units";
    }


    @Override
    protected void initGoalType() {
        // Type code 5, written first by encode.
        goalType = 5;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);
        // The target is stored under the key "total", which loadFrom and saveTo must keep
        // matching.
        targetNumber = nodeYio.getChild("total").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int gameEventType, GameObject gameObject) {

    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);
        parent.addChild("total", targetNumber);
    }


    @Override
    public void setParameters(int[] parameters) {
        this.targetNumber = parameters[0];
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_build_units");
    }

}
