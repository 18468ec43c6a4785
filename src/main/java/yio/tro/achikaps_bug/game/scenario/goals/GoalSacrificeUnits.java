/*
 * Counts event 11 notifications and completes the goal once the count reaches totalNumber, showing
 * progress as current/total. The target comes from the constructor or setParameters, and both
 * counters round-trip through saveTo and loadFrom under the keys total and current.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSacrificeUnits extends Goal{

    int totalNumber;
    int currentCount;


    public GoalSacrificeUnits(int totalNumber) {
        this.totalNumber = totalNumber;

        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // The test is "at least", so with totalNumber 0 the goal completes on the first check.
        if (currentCount < totalNumber) return;
        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_sacrifice_units";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_sacrifice_units");
    }


    @Override
    protected void initGoalType() {
        goalType = 13;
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


    @Override
    public void notifyAboutEvent(int event, GameObject gameObject) {
        // Every event 11 adds one, whatever gameObject is passed, and counting goes on after the
        // target is reached.
        if (event != 11) return;
        currentCount++;
    }
}
