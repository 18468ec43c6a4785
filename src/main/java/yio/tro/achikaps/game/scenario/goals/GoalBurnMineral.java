/*
 * Counts the id 4 events that carry a mineral of one type, and completes the goal once that count
 * reaches the target. notifyAboutEvent raises the count, checkCompletion compares it with
 * totalNumber, and getUpdatedProgressString shows the same pair. The target and type can come from
 * the constructor, setParameters, decodeAdditionalInfo or loadFrom. Only saveTo and loadFrom also
 * carry the running count.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalBurnMineral extends AbstractGoal {

    /**
     * In this class only notifyAboutEvent and loadFrom change currentCount after construction;
     * setting new parameters leaves it as it is.
     */
    int currentCount, totalNumber, mineralType;


    public GoalBurnMineral(int totalNumber, int mineralType) {
        currentCount = 0;
        this.totalNumber = totalNumber;
        this.mineralType = mineralType;
    }


    @Override
    public void checkCompletion() {
        // Uses >= so a count that passes the target, e.g. 6 of 5, still completes.
        if (currentCount >= totalNumber) {
            markAsCompleted();
        }
    }


    @Override
    public void notifyAboutEvent(int eventId, GameObject gameObject) {
        if (eventId != 4) return;
        // With id 4 the object is cast to Mineral, so that event must carry a Mineral; minerals of
        // other types are ignored.
        if (((Mineral) gameObject).getType() != mineralType) return;
        currentCount++;
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_burn_mineral";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_burn_mineral") + " '" + Mineral.getName(mineralType) + "'";
    }


    public int getMineralType() {
        return mineralType;
    }


    @Override
    protected void initGoalType() {
        goalType = 10;
    }


    @Override
    public int[] getParameters() {
        return new int[]{totalNumber, mineralType};
    }


    @Override
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
        mineralType = parameters[1];
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        // Expects the two numbers separated by one space, in the order encodeAdditionalInfo writes
        // them: "5 2" gives totalNumber 5 and mineralType 2.
        String[] split = additionalInfo.split(" ");
        totalNumber = Integer.valueOf(split[0]);
        mineralType = Integer.valueOf(split[1]);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return totalNumber + " " + mineralType;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        root.addChild("total", totalNumber);
        root.addChild("current", currentCount);
        root.addChild("mineral_type", mineralType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        totalNumber = root.getChild("total").getIntValue();
        currentCount = root.getChild("current").getIntValue();
        mineralType = root.getChild("mineral_type").getIntValue();
    }
}
