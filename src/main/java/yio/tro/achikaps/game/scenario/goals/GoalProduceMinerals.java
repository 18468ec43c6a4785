/*
 * Counts produced minerals of one type until a target number is reached, then marks the goal
 * completed. notifyAboutEvent receives type 8 events with the mineral as sender and counts only
 * matching types, checkCompletion compares the count with totalNumber, and the name adds the
 * mineral's name in quotes. Parameters, additional info and saved nodes each carry the type and
 * the target, with the saved node adding the count.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalProduceMinerals extends AbstractGoal{

    /**
     * Mineral type to count, compared with Mineral.getType() of each event sender.
     */
    int type;
    int totalNumber;
    int currentCount;


    public GoalProduceMinerals(int type, int totalNumber) {
        this.type = type;
        this.totalNumber = totalNumber;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        if (currentCount >= totalNumber){
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_produce_minerals";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_produce_minerals") + " '" + Mineral.getName(type) + "'";
    }


    @Override
    protected void initGoalType() {
        goalType = 9;
    }


    @Override
    public int[] getParameters() {
        // The order here is target then type, which setParameters reads back the same way.
        int[] parameters = {totalNumber, type};
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        totalNumber = parameters[0];
        type = parameters[1];
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        // Splits on a single space with type first, so "2 10" gives type 2 and target 10, matching
        // encodeAdditionalInfo.
        String[] split = additionalInfo.split(" ");
        type = Integer.valueOf(split[0]);
        totalNumber = Integer.valueOf(split[1]);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return type + " " + totalNumber;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject sender) {
        // The sender of a type 8 event must be a Mineral, otherwise the cast throws
        // ClassCastException.
        if (eventType == 8){
            Mineral mineral = (Mineral) sender;
            // Minerals of other types are ignored, so only the chosen type moves the count.
            if (mineral.getType() == type) currentCount++;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("type", type);
        node.addChild("total", totalNumber);
        // The count is saved so production before saving still counts after loading.
        node.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        type = node.getChild("type").getIntValue();
        totalNumber = node.getChild("total").getIntValue();
        currentCount = node.getChild("current").getIntValue();
    }
}
