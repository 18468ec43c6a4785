/*
 * Tracks a goal that counts events of type 4 until the count reaches totalNumber, then completes.
 * The progress text reads "current/total", and saveTo and loadFrom keep both numbers under the
 * keys "total" and "current".
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBurnJunk extends Goal{

    int totalNumber;
    int currentCount;


    public GoalBurnJunk(int totalNumber) {
        this.totalNumber = totalNumber;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // Uses >= so overshooting still completes, and a total of 0 completes on the first check.
        if (currentCount >= totalNumber) {
            markAsCompleted();
        }
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject gameObject) {
        switch (eventType) {
            // Only event type 4 advances the count; every other type is ignored.
            case 4:
                currentCount++;
                break;
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        return "" + currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_burn_junk";
    }


    @Override
    public void initName() {
        name = languagesManager.getString("goal_burn_junk");
    }


    @Override
    protected void initGoalType() {
        goalType = 10;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeObjective) {
        super.saveTo(nodeObjective);
        nodeObjective.addChild("total", totalNumber);
        nodeObjective.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeObjective) {
        super.loadFrom(nodeObjective);
        // These keys must match the ones written in saveTo, or loading fails to find the children.
        totalNumber = nodeObjective.getChild("total").getIntValue();
        currentCount = nodeObjective.getChild("current").getIntValue();
    }
}
