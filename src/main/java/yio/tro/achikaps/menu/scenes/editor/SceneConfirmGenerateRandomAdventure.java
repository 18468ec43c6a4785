/*
 * Modal yes/no dialog that asks before the editor generates a random adventure. Both reactions are
 * built once in the constructor and reused by each create. Yes forwards to the editor manager and
 * closes, and no just closes. isVisible lets callers check whether the dialog is still showing.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;

public class SceneConfirmGenerateRandomAdventure extends ModalSceneYio {

    private ButtonYio labelButton;
    private Reaction rbYes, rbNo;


    public SceneConfirmGenerateRandomAdventure() {
        labelButton = null;
        initReactions();
    }


    private void initReactions() {
        rbYes = new Reaction() {
            @Override
            protected void reaction() {
                gameController.editorManager.onGenerateRandomAdventureButtonPressed();
                hide();
            }
        };

        rbNo = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    @Override
    public void create() {
        // The label and the two buttons share y 0.3; the buttons are 0.06 tall and sit along the
        // bottom of the 0.15-tall label.
        labelButton = buttonFactory.getButton(generateRectangle(0.05, 0.3, 0.9, 0.15), 570, null);
        // Two empty lines are added after the text so it stays above the yes/no buttons.
        renderTextAndSomeEmptyLines(labelButton, languagesManager.getString("confirm_random_adventure"), 2);
        labelButton.setAnimation(7, true);
        labelButton.setTouchable(false);

        ButtonYio buttonYes = buttonFactory.getButton(generateRectangle(0.05, 0.3, 0.45, 0.06), 571, languagesManager.getString("yes"));
        buttonYes.setAnimation(7, true);
        buttonYes.setReaction(rbYes);
        buttonYes.setShadow(false);

        ButtonYio buttonNo = buttonFactory.getButton(generateRectangle(0.5, 0.3, 0.45, 0.06), 572, languagesManager.getString("no"));
        buttonNo.setAnimation(7, true);
        buttonNo.setReaction(rbNo);
        // Tagged as the back button, so the back action answers no.
        buttonNo.tagAsBackButton();
        buttonNo.setShadow(false);
    }


    @Override
    public void hide() {
        destroyByIndex(570, 579);
    }


    public boolean isVisible() {
        // False before the first create and once the label's appearance factor drops to zero.
        return labelButton != null && labelButton.getFactor().get() > 0;
    }
}
