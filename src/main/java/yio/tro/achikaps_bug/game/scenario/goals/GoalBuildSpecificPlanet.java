/*
 * Completes the goal once a planet of a chosen type is reported through event 7. notifyAboutEvent
 * sets the done flag, and the next completion poll turns it into completion. saveTo and loadFrom
 * keep both the type and the flag.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalBuildSpecificPlanet extends Goal {

    /**
     * Set only by a matching event or by loadFrom, and never cleared in this class.
     */
    boolean done;
    int planetType;


    public GoalBuildSpecificPlanet(int planetType) {
        this.planetType = planetType;
    }


    @Override
    public void checkCompletion() {
        if (done) markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        // Follows complete rather than done, so between the event and the next completion check
        // the text still reads "0/1".
        return !complete ? "0/1" : "1/1";
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_specific_planet";
    }


    @Override
    public void updateName() {
        // Builds a planet of the type only to read its display name, so gameController must be set
        // first, as Scenario.addGoal does.
        Planet planet = PlanetFactory.createPlanet(gameController, planetType);
        name = languagesManager.getString("goal_build_specific_planet") + " \'" + planet.getName() + "\'";
    }


    @Override
    protected void initGoalType() {
        goalType = 3;
    }


    @Override
    public int[] getParameters() {
        return new int[]{planetType};
    }


    @Override
    public void setParameters(int[] parameters) {
        planetType = parameters[0];
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void notifyAboutEvent(int eventId, GameObject gameObject) {
        if (eventId != 7) return;
        // Event 7 must carry a Planet for this cast.
        Planet planet = (Planet) gameObject;
        if (planet.getType() == planetType) {
            done = true;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        root.addChild("planet_type", planetType);
        root.addChild("done", done);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        planetType = root.getChild("planet_type").getIntValue();
        done = root.getChild("done").getBooleanValue();
    }
}
