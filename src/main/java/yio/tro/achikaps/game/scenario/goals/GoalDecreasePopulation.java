/*
 * Tracks a scenario goal that completes once the number of living units falls to a target or
 * below. checkCompletion reads the live count from the units manager each time it is called, so
 * the goal keeps no progress of its own and ignores game events. The target is set by the
 * constructor, setParameters, decodeAdditionalInfo or loadFrom, and saveTo writes it back under
 * "target".
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalDecreasePopulation extends AbstractGoal{

    int target;


    public GoalDecreasePopulation(int target) {
        this.target = target;
    }


    @Override
    public void checkCompletion() {
        // Uses <=, so with target 5 the goal completes at 5 units alive as well as at 4.
        if (getCurrentPopulation() <= target){
            markAsCompleted();
        }
    }


    private int getCurrentPopulation() {
        return gameController.unitsManager.numberOfUnitsAlive();
    }


    @Override
    protected String getUpdatedProgressString() {
        // Only the target is shown, not the current population.
        return "" + target;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_decrease_population";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_decrease_population");
    }


    @Override
    protected void initGoalType() {
        goalType = 15;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = {target};
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        // Expects at least one element, otherwise indexing throws.
        target = parameters[0];
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        // Integer.valueOf throws NumberFormatException on text that is not a plain integer.
        target = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + target;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    /**
     * Events are not needed, since completion depends only on the population read in
     * checkCompletion.
     */
    @Override
    public void notifyAboutEvent(int eventType, GameObject sender) {

    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("target", target);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        target = node.getChild("target").getIntValue();
    }

}
