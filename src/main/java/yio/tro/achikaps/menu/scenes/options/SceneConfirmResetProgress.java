/*
 * Shows a warning text panel with yes and no buttons side by side along the panel's bottom edge.
 * Yes resets campaign progress through CampaignProgressManager, then rebuilds the more settings
 * screen. No goes there directly and is tagged as the back button.
 */
package yio.tro.achikaps.menu.scenes.options;

import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

/**
 * Asks before the campaign progress is wiped. Both answers return to the more settings screen.
 */
public class SceneConfirmResetProgress extends SceneYio {

    private Reaction rbYes;


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        ButtonYio textPanel = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.9, 0.15), 480, null);
        renderTextAndSomeEmptyLines(textPanel, languagesManager.getString("confirm_reset_progress"), 2);
        textPanel.setAnimation(5);
        textPanel.setTouchable(false);

        // Both buttons start at the panel's bottom y of 0.4 and split its width: x 0.05 to 0.5 and
        // 0.5 to 0.95.
        ButtonYio yes = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.45, 0.06), 481, languagesManager.getString("yes"));
        yes.setAnimation(5);
        yes.setReaction(rbYes);
        yes.setShadow(false);

        ButtonYio no = buttonFactory.getButton(generateRectangle(0.5, 0.4, 0.45, 0.06), 482, languagesManager.getString("no"));
        no.setAnimation(5);
        no.setReaction(Reaction.rbMoreSettings);
        no.tagAsBackButton();
        no.setShadow(false);

        endMenuCreation();
    }


    @Override
    protected void initialization() {
        super.initialization();

        // Built once in initialization, so every create attaches the same reaction.
        rbYes = new Reaction() {
            @Override
            protected void reaction() {
                // Progress is reset before the settings screen is rebuilt.
                CampaignProgressManager.getInstance().resetProgress();
                Scenes.moreSettings.create();
            }
        };
    }
}
