/*
 * Counts destroyed enemy spawners until a target is reached and then marks the goal completed.
 * Events of type 10 raise currentCount, checkCompletion compares it with totalNumber, and progress
 * reads "current/total". isDoable requires at least as many planets counted by countPlanets(18) as
 * the target. The target and count are saved and loaded under "total" and "current".
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalKillEnemySpawners extends AbstractGoal {

    int totalNumber;
    /**
     * Grows by one per type 10 event and is restored by loadFrom.
     */
    int currentCount;


    public GoalKillEnemySpawners(int totalNumber) {
        this.totalNumber = totalNumber;
        currentCount = 0;
    }


    @Override
    public void checkCompletion() {
        // With a target of 2 the goal completes on the second counted event.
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
        descriptionKey = "description_kill_enemy_spawners";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_kill_enemy_spawners");
    }


    @Override
    protected void initGoalType() {
        goalType = 12;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = {totalNumber};
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
        // Replaces only the target, the current count is left as it is.
        totalNumber = parameters[0];
    }


    @Override
    protected void decodeAdditionalInfo(String additionalInfo) {
        totalNumber = Integer.valueOf(additionalInfo);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return "" + totalNumber;
    }


    @Override
    public boolean isDoable() {
        // With 1 planet counted and a target of 2 the goal is reported as not doable.
        return gameController.planetsManager.countPlanets(18)
                >= totalNumber;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("total", totalNumber);
        node.addChild("current", currentCount);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        totalNumber = node.getChild("total").getIntValue();
        currentCount = node.getChild("current").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventType, GameObject sender) {
        // Other event types are ignored.
        if (eventType == 10) currentCount++;
    }

}
