/*
 * Goal met when the player holds at least a set number of planets, counted live from the planets
 * manager, so planets held before the goal began also count. The target is the only parameter,
 * carried through encode, tree saves and setParameters.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalBuildPlanets extends AbstractGoal {

    int numberOfPlanetsToBuild;


    public GoalBuildPlanets(int numberOfPlanetsToBuild) {
        this.numberOfPlanetsToBuild = numberOfPlanetsToBuild;
    }


    /**
     * Uses >=, so going past the target still completes, and a target of 0 completes on the first
     * check.
     */
    @Override
    public void checkCompletion() {
        if (gameController.planetsManager.playerPlanets.size() >= numberOfPlanetsToBuild) {
            markAsCompleted();
        }
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        // Integer.valueOf throws NumberFormatException if the text after the type is not a plain
        // integer.
        numberOfPlanetsToBuild = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + numberOfPlanetsToBuild;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        parameters[0] = numberOfPlanetsToBuild;
        return parameters;
    }


    /**
     * Example: 3 player planets and a target of 5 give "3/5". The count is not capped, so 6
     * planets against 5 show "6/5".
     */
    @Override
    protected String getUpdatedProgressString() {
        return "" + gameController.planetsManager.playerPlanets.size() + "/" + numberOfPlanetsToBuild;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_planets";
    }


    @Override
    protected void initGoalType() {
        // Type code written first by encode.
        goalType = 1;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);
        numberOfPlanetsToBuild = nodeYio.getChild("planets_to_build").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int gameEventType, GameObject gameObject) {

    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);
        parent.addChild("planets_to_build", numberOfPlanetsToBuild);
    }


    @Override
    public void setParameters(int[] parameters) {
        this.numberOfPlanetsToBuild = parameters[0];
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_build_planets");
    }

}
