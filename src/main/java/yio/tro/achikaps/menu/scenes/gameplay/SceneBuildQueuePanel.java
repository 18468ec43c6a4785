/*
 * A bottom strip panel with a title row and a build queue, filled from the quest controller when
 * the panel is created. Quest removals are passed to the queue only while it is on screen. Every
 * element uses an id in 540–549, which hide destroys as one range.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.quests.Quest;
import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.gameplay.build_queue.BuildQueue;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneBuildQueuePanel extends GamePanelSceneYio {


    private ButtonYio titleButton;
    private BuildQueue buildQueue;
    private double titleHeight;


    @Override
    public void create() {
        // The title spans the full width along the top titleHeight of the base. The queue stops
        // 0.01 below the title, but its touch area covers the whole base height.
        createBaseAndCloseButton(540, 541, GameplayReactions.rbHideBuildQueuePanel);

        titleHeight = 0.05;
        titleButton = buttonFactory.getButton(generateRectangle(
                0,
                base.y + base.height - titleHeight,
                1,
                titleHeight
        ), 542, languagesManager.getString("build_queue"));
        titleButton.setTouchable(false);
        titleButton.setBorder(false);
        titleButton.setAnimation(7, true);

        buildQueue = BuildQueue.getBuildQueue(menuControllerYio, 543, generateRectangle(
                0,
                0,
                1,
                base.height - titleHeight - 0.01
        ));
        buildQueue.initItems(yioGdxGame.gameController.questController);
        buildQueue.setTouchPosition(generateRectangle(
                0,
                0,
                1,
                base.height
        ));
        buildQueue.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(540, 549);
    }


    @Override
    protected void initBaseMetrics() {
        // x is recomputed to 0.5 − 0.51 = −0.01, which centres the 1.02-wide strip.
        base = new RectangleYio(-0.01, -0.01, 1.02, 0.16);
        base.x = 0.5f - base.width/2;
    }


    /**
     * Ignored before the queue exists or while its factor is exactly 0, i.e. fully hidden.
     */
    public void notifyAboutQuestRemoval(Quest quest) {
        if (buildQueue == null) return;

        if (buildQueue.getFactor().get() == 0)  return;

        buildQueue.onQuestRemoved(quest);
    }
}
