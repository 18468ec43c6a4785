/*
 * Asks for confirmation before making peace with an enemy base. On "yes", the friendly base
 * manager converts the enemy base and the dialog closes; "no" and touches on the invisible
 * full-area button only close it. Reactions are built in initialization() rather than a
 * constructor, and create() then lays out the invisible closer first, followed by the text panel
 * and the two answer buttons.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneConfirmConciliation extends ModalSceneYio{

    private ButtonYio textPanel;
    private ButtonYio yesButton;
    private ButtonYio noButton;
    private ButtonYio closeButton;
    private Reaction rbHide;
    private Reaction rbYes;


    @Override
    protected void initialization() {
        super.initialization();
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
        rbYes = new Reaction() {
            @Override
            protected void reaction() {
                // The enemy base is converted before the dialog hides, so the action happens even
                // though the dialog is then taken down.
                gameController.friendlyBaseManager.turnEnemyBaseIntoFriend();
                hide();
            }
        };
    }


    private void createCloseButton() {
        // The button is invisible and covers the area from 0 to 0.9 of the height; a touch
        // anywhere in it hides the dialog.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 1221, null);
        closeButton.setReaction(rbHide);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    private void createTextPanel() {
        textPanel = buttonFactory.getButton(generateRectangle(0.05, 0.1, 0.9, 0.2), 1220, null);
        // The text is rendered into the panel only if it has not been rendered yet, so reopening
        // the dialog reuses the earlier render. Two blank lines follow the message to give the
        // panel its height.
        if (textPanel.notRendered()) {
            textPanel.cleatText();
            textPanel.addTextLine(languagesManager.getString("confirm_make_peace"));
            textPanel.addTextLine(" ");
            textPanel.addTextLine(" ");
            buttonRenderer.renderButton(textPanel);
        }
        textPanel.setTouchable(false);
        textPanel.setAnimation(7, true);
    }


    private void createYesButton() {
        yesButton = buttonFactory.getButton(generateRectangle(0.05, 0.1, 0.45, 0.07), 1223, languagesManager.getString("yes"));
        yesButton.setReaction(rbYes);
        yesButton.setAnimation(7, true);
        yesButton.setShadow(false);
    }


    private void createNoButton() {
        noButton = buttonFactory.getButton(generateRectangle(0.5, 0.1, 0.45, 0.07), 1222, languagesManager.getString("no"));
        noButton.setReaction(rbHide);
        noButton.setAnimation(7, true);
        noButton.setShadow(false);
    }


    @Override
    public void create() {
        createCloseButton();
        createTextPanel();
        createYesButton();
        createNoButton();
    }


    @Override
    public void hide() {
        destroyByIndex(1220);
    }
}
