/*
 * Completes once the player currently holds at least target minerals of one type. Unlike the
 * counting goals, count is a snapshot taken from gameController.countMinerals through a RepeatYio,
 * so it can fall as well as rise. Events are ignored, and the parameter array is empty.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalSaveUp extends AbstractGoal {

    int target;
    int mineralType, count;
    /**
     * Its action refreshes count; it is advanced only from checkCompletion, so count is refreshed
     * only as often as completion is checked.
     */
    RepeatYio<GoalSaveUp> repeatUpdateCount;


    public GoalSaveUp(int mineralType, int target) {
        this.mineralType = mineralType;
        this.target = target;
        count = 0;

        // The anonymous action reaches updateCount through parent, which is this goal.
        repeatUpdateCount = new RepeatYio<GoalSaveUp>(this, 4) {
            @Override
            public void performAction() {
                parent.updateCount();
            }
        };
    }


    private void updateCount() {
        count = gameController.countMinerals(mineralType);
    }


    @Override
    public void checkCompletion() {
        // Advancing the repeater first may refresh count before the comparison below, so this
        // check can act on a value that is a few calls old.
        repeatUpdateCount.move();

        if (count >= target) {
            markAsCompleted();
        }
    }


    @Override
    protected void decodeAdditionalInfo(String input) {
        // Order is "target mineralType", matching encodeAdditionalInfo, which is the reverse of
        // the constructor's argument order.
        String[] split = input.split(" ");
        target = Integer.valueOf(split[0]);
        mineralType = Integer.valueOf(split[1]);
    }


    @Override
    protected String encodeAdditionalInfo() {
        return target + " " + mineralType;
    }


    @Override
    public int[] getParameters() {
        return new int[0];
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
    protected void initGoalType() {
        goalType = 16;
    }


    @Override
    public boolean isDoable() {
        return true;
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        target = node.getChild("target").getIntValue();
        mineralType = node.getChild("mineral_type").getIntValue();
        // The saved count is shown until the repeater next refreshes it.
        count = node.getChild("count").getIntValue();
    }


    @Override
    public void notifyAboutEvent(int eventCode, GameObject gameObject) {
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("target", target);
        node.addChild("mineral_type", mineralType);
        node.addChild("count", count);
    }


    @Override
    public void setParameters(int[] parameters) {

    }


    @Override
    public void updateName() {
        name = languagesManager.getString("goal_save_up") + " '" + Mineral.getName(mineralType) + "'";
    }
}
