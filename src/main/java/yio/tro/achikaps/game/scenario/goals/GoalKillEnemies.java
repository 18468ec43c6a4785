/*
 * Counts enemy kills until a target is reached and then marks the goal completed. notifyAboutEvent
 * increments currentCount on events of type 3, checkCompletion compares it with totalNumber, and
 * the progress string shows "current/total". isDoable estimates how many enemies the level can
 * still produce, from the enemies alive now plus every wave promised by survive-waves goals in the
 * same scenario. saveTo and loadFrom keep the target and the count.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalKillEnemies extends AbstractGoal{

    int totalNumber;
    int currentCount;


    public GoalKillEnemies(int totalNumber) {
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
    public void notifyAboutEvent(int eventType, GameObject sender) {
        switch (eventType){
            // Each type 3 event counts as one kill.
            case 3:
                currentCount++;
                break;
        }
    }


    @Override
    protected String getUpdatedProgressString() {
        return currentCount + "/" + totalNumber;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_kill_enemies";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_kill_enemies");
    }


    @Override
    protected void initGoalType() {
        goalType = 8;
    }


    @Override
    public int[] getParameters() {
        int[] parameters = {totalNumber};
        return parameters;
    }


    @Override
    public void setParameters(int[] parameters) {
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
        // The goal is doable when the estimated enemy supply reaches the target.
        return predictFullNumberOfEnemies() >= totalNumber;
    }


    /**
     * Sums the enemies alive now and, for each GoalSurviveWaves in the scenario, the enemies in
     * its waves starting at GameRules.firstWaveNumber. With 4 alive and one such goal of 2 waves
     * holding 3 and 5 enemies, the result is 4 + 3 + 5 = 12.
     */
    private int predictFullNumberOfEnemies() {
        int c = 0;

        c += gameController.enemiesManager.numberOfEnemiesAlive();

        // Several survive-waves goals each add their own waves, counted from the same first wave
        // number.
        for (AbstractGoal goal : scenario.getGoals()){
            if (goal instanceof GoalSurviveWaves){
                int waves = ((GoalSurviveWaves) goal).totalNumber;
                for (int i = 0; i < waves; i++){
                    c += gameController.enemiesManager.getEnemiesNumberInWave(GameRules.firstWaveNumber + i);
                }
            }
        }

        return c;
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
        // Restoring the count lets kills made before saving still count toward the target.
        currentCount = node.getChild("current").getIntValue();
    }

}
