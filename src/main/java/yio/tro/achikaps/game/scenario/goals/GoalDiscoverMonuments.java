/*
 * Counts discovery events until a target number is reached and then marks the goal completed.
 * notifyAboutEvent raises currentCount, checkCompletion compares it with totalNumberToDiscover,
 * and the progress string shows both as "current/total". isDoable checks the target against the
 * planets counted by countPlanets(12). saveTo and loadFrom keep both the target and the running
 * count, so progress survives a reload.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalDiscoverMonuments extends AbstractGoal{

    int totalNumberToDiscover;
    /**
     * Starts at zero and only grows, one step per event of type 2.
     */
    int currentCount;

    public GoalDiscoverMonuments(int totalNumberToDiscover) {
        this.totalNumberToDiscover = totalNumberToDiscover;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // With a target of 3 the goal completes on the third event, and also if the count
        // overshoots.
        if (currentCount >= totalNumberToDiscover){
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumberToDiscover;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_discover_monuments";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_discover_monuments");
    }


    @Override
    protected void initGoalType() {
        goalType = 4;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = {totalNumberToDiscover};
        return parameters;
    }


    /**
     * Changes only the target, the count already reached is kept.
     */
    @Override
    public void setParameters(int[] parameters) {
        totalNumberToDiscover = parameters[0];
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        totalNumberToDiscover = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + totalNumberToDiscover;
    }


    @Override
    public boolean isDoable() {
        // With 2 planets counted and a target of 3 this returns false, with 3 or more it returns
        // true.
        int monumentsNumber = gameController.planetsManager.countPlanets(12);
        return monumentsNumber >= totalNumberToDiscover;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("total", totalNumberToDiscover);
        // The count is saved alongside the target, so loading resumes from it instead of from
        // zero.
        node.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        totalNumberToDiscover = node.getChild("total").getIntValue();
        currentCount = node.getChild("current").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject sender) {
        switch (eventType){
            // Every event of this type adds one, including repeated events from the same sender.
            case 2:
                currentCount++;
                break;
        }
    }

}
