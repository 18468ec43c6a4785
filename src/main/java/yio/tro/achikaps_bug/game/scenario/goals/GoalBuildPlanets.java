/*
 * Completes the goal once the player's planet list reaches a target size. It reads planetsModel
 * directly on each check and ignores events. The target comes from the constructor, setParameters
 * or loadFrom.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBuildPlanets extends Goal {

    int numberOfPlanetsToBuild;


    public GoalBuildPlanets(int numberOfPlanets) {
        this.numberOfPlanetsToBuild = numberOfPlanets;
    }


    @Override
    public void checkCompletion() {
        // Compares the current list size, so planets lost before a check delay completion; once
        // complete, the flag is not cleared here.
        if (gameController.planetsModel.playerPlanets.size() >= numberOfPlanetsToBuild) {
            markAsCompleted();
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        // Shows current against target, e.g. 4 of 6 as "4/6"; the current value can exceed the
        // target, as in "7/6".
        int planetsBuilt = gameController.planetsModel.playerPlanets.size();
        return planetsBuilt + "/" + numberOfPlanetsToBuild;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_planets";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_build_planets");
    }


    @Override
    protected void initGoalType() {
        goalType = 1;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[] {numberOfPlanetsToBuild};
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        this.numberOfPlanetsToBuild = parameters[0];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    /**
     * Nothing to track: progress and completion are polled from the planet list.
     */
    @Override
    public void notifyAboutEvent(int eventId, GameObject gameObject) {

    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        root.addChild("planets_to_build", numberOfPlanetsToBuild);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        // Read after super.loadFrom, under the key that saveTo wrote.
        numberOfPlanetsToBuild = root.getChild("planets_to_build").getIntValue();
    }
}
