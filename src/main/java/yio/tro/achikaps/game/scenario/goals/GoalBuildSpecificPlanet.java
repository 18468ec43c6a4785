/*
 * Goal met once a planet of one chosen type is built while the goal is in the scenario, even if
 * the goal is still inactive. A PLANET_BUILT event sets the done flag, and the next completion
 * check turns it into completion. Tree saves keep both the planet type and the flag, but encode
 * and setParameters carry only the type.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetFactory;
import yio.tro.achikaps.game.scenario.EventType;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalBuildSpecificPlanet extends AbstractGoal {

    int planetType;
    boolean done;


    public GoalBuildSpecificPlanet(int planetType) {
        this.planetType = planetType;
    }


    /**
     * Completion waits for the next completion check, since only this method reads done.
     */
    @Override
    public void checkCompletion() {
        if (done) {
            markAsCompleted();
        }
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        planetType = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + planetType;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = new int[1];
        parameters[0] = planetType;
        return parameters;
    }


    /**
     * Follows complete, not done, so the text still reads "0/1" between the build event and the
     * next check.
     */
    @Override
    protected String getUpdatedProgressString() {
        if (!complete) {
            return "0/1";
        } else {
            return "1/1";
        }
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_build_specific_planet";
    }


    @Override
    protected void initGoalType() {
        goalType = 3;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);
        planetType = nodeYio.getChild("planet_type").getIntValue();
        done = nodeYio.getChild("done").getBooleanValue();
    }


    /**
     * The cast assumes PLANET_BUILT always comes with the planet just built; other event types are
     * ignored.
     */
    @Override
    public void notifyAboutEvent(int gameEventType, GameObject gameObject) {
        switch (gameEventType) {
            case EventType.PLANET_BUILT:
                Planet lastBuiltPlanet = (Planet) gameObject;
                if (lastBuiltPlanet.getType() == planetType) {
                    done = true;
                }
                break;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);
        parent.addChild("planet_type", planetType);
        parent.addChild("done", done);
    }


    @Override
    public void setParameters(int[] parameters) {
        this.planetType = parameters[0];
    }


    /**
     * Creates a planet of the target type only to read its display name, so gameController must be
     * set first, as Scenario.addGoal does.
     */
    @Override
    public void updateName() {
        Planet planet = PlanetFactory.createPlanet(gameController, planetType);
        name =languagesManager.getString("goal_build_specific_planet") + " '" + planet.getName() + "'";
    }

}
