/*
 * Completes once the player holds at least target minerals of one type. The amount is read from
 * the game controller rather than from events, which notifyAboutEvent ignores. checkCompletion
 * moves a RepeatYio whose performAction refreshes count, so each comparison uses the last
 * refreshed value. target, mineralType and count are saved and loaded, while getParameters exposes
 * none of them.
 */
package yio.tro.achikaps_bug.game.scenario.goals;

import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class GoalSaveUp extends Goal{


    int target;
    int mineralType;
    int count;
    /**
     * Repeater owned by this goal whose performAction calls updateCount on it; built in the
     * constructor with the argument 4.
     */
    RepeatYio<GoalSaveUp> repeatUpdateCount;


    public GoalSaveUp(int mineralType, int target) {
        this.mineralType = mineralType;
        this.target = target;

        count = 0;

        repeatUpdateCount = new RepeatYio<GoalSaveUp>(this, 4) {
            @Override
            public void performAction() {
                parent.updateCount();
            }
        };
    }


    private void updateCount() {
        // gameController must be set before the repeater first fires. count is replaced rather
        // than added to, so it can fall again as minerals are spent.
        count = gameController.countMinerals(mineralType);
    }


    @Override
    public void checkCompletion() {
        // The repeater moves before the test so a refresh on this call is seen at once; between
        // refreshes an older count is compared.
        repeatUpdateCount.move();

        // Example: target 50 with count 49 returns here; count 50 or more completes.
        if (count < target) return;
        markAsCompleted();
    }


    @Override
    protected String getUpdatedProgressString() {
        return count + "/" + target;
    }


    @Override
    protected void initDescription() {
        descriptionKey = "description_save_up";
    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_save_up") + " '" + Mineral.getName(mineralType) + "\'";
    }


    @Override
    protected void initGoalType() {
        goalType = 16;
    }


    @Override
    public int[] getParameters() {
        return new int[0];
    }


    @Override
    public void setParameters(int[] parameters) {

    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> treeNode) {
        super.saveTo(treeNode);

        treeNode.addChild("target", target);
        treeNode.addChild("mineral_type", mineralType);
        treeNode.addChild("count", count);
    }


    @Override
    public void loadFrom(NodeYio<String, String> treeNode) {
        super.loadFrom(treeNode);

        target = treeNode.getChild("target").getIntValue();
        mineralType = treeNode.getChild("mineral_type").getIntValue();
        count = treeNode.getChild("count").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int event, GameObject gameObject) {

    }

}
