/*
 * Counts every event code 11 with no filtering until the count reaches totalNumber, then marks the
 * goal complete. Target and count persist as "total" and "current" node children; the string
 * encoding and the parameter array carry only the target.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalSacrificeUnits extends AbstractGoal {

    int totalNumber;
    /**
     * Progress so far; starts at 0 and is only raised by event code 11 or restored by loadFrom.
     */
    int currentCount;


    public GoalSacrificeUnits(int totalNumber) {
        this.totalNumber = totalNumber;
        this.currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // Uses >= so that extra events after the target still leave the goal complete; for
        // example, a target of 3 completes on the third event.
        if (currentCount >= totalNumber) {
            markAsCompleted();
        }
    }


    @Override
    protected void decodeAdditionalInfo(String input) {
        // A non-numeric string throws rather than leaving the old target in place.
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
        descriptionKey = "description_sacrifice_units";
    }


    @Override
    protected void initGoalType() {
        goalType = 13;
    }


    @Override
    public boolean isDoable() {
        // Always doable, unlike the mineral goal, which rejects duplicates.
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
        if (eventCode == 11) {
            // add progress here for any sacrificed unit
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
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_sacrifice_units");
    }
}
