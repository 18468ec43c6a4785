/*
 * Completes the goal once the number of living units reaches a target. The count is polled from
 * unitsModel on every check and progress refresh rather than counted from events. The target is
 * saved under "total" and restored by loadFrom.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBuildUnits extends Goal {

    int targetNumber;


    public GoalBuildUnits(int totalNumber) {
        this.targetNumber = totalNumber;
    }


    @Override
    public void checkCompletion() {
        // Counts living units only, so units lost before the check lower the total; e.g. 8 alive
        // against a target of 10 stays incomplete.
        if (gameController.unitsModel.numberOfUnitsAlive() >= targetNumber) {
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        // The count is not capped, so progress may exceed the target, e.g. "12/10".
        return gameController.unitsModel.numberOfUnitsAlive() + "/" + targetNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_units";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_build_units");
    }


    @Override
    protected void initGoalType() {
        goalType = 5;
    }


    @Override
    public int[] getParameters() {
        return new int[]{targetNumber};
    }


    @Override
    public void setParameters(int[] parameters) {
        targetNumber = parameters[0];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    /**
     * Units are counted directly, so events are ignored.
     */
    @Override
    public void notifyAboutEvent(int eventId, GameObject gameObject) {

    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        root.addChild("total", targetNumber);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        targetNumber = root.getChild("total").getIntValue();
    }


    /**
     * Gives the target as a plain int, without the array that getParameters builds.
     */
    public int getTargetNumber() {
        return targetNumber;
    }
}
