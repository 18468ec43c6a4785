/*
 * Shows a modal message over the game: a text panel, an OK button, a full-screen invisible catcher
 * and, optionally, a secondary button. createMessage pauses the game and saves the speed in effect
 * before the first visible message, disables a fixed set of gameplay buttons, and rebuilds every
 * element. hide() destroys the elements, re-enables those buttons, restores the saved speed and
 * resyncs the play/pause button. addSecondaryButton must follow createMessage, because
 * createMessage removes any previous secondary button.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.SceneYio;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class SceneMessageDialog extends AbstractGameplayScene {

    ButtonYio textPanel;
    int storeSpeed;
    public ButtonYio okButton;
    ButtonYio invisibleCloseButton;
    ButtonYio secondaryButton;
    /**
     * Ids of gameplay buttons that stay untouchable while a message is shown; ids with no button
     * behind them are skipped.
     */
    int[] buttonsToBlock = {30, 31, 32, 130, 131, 132};


    @Override
    protected void initialization() {
        super.initialization();

        secondaryButton = null;
    }


    public void createMessage(String messageStringKey) {
        String string = languagesManager.getString(messageStringKey);
        createMessage(SceneYio.convertStringToArray(string));
    }


    public void createMessage(ArrayList<String> textLines) {
        setBlockButtonsTouchable(false);
        applyTacticalPause();

        menuControllerYio.removeElementFromScene(textPanel);
        menuControllerYio.removeElementFromScene(okButton);
        menuControllerYio.removeElementFromScene(invisibleCloseButton);
        menuControllerYio.removeElementFromScene(secondaryButton);

        // A non-rendered button with a do-nothing reaction that covers the whole screen and
        // catches taps away from the dialog.
        invisibleCloseButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 202, null);
        invisibleCloseButton.setReaction(Reaction.rbNothing);
        invisibleCloseButton.setAnimation(2);
        invisibleCloseButton.setRenderable(false);

        // Appends two blank lines to the caller's list, which leaves room under the text for the
        // buttons' row at y 0.1.
        for (int i = 0; i < 2; i++) {
            textLines.add("");
        }
        textPanel = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 200, null);
        // The height is 0.05 per parsed line; three lines plus the two blanks, with no wrapping,
        // give 0.25, so the panel spans y 0.1 to 0.35.
        textPanel.setPosition(generateRectangle(0, 0.1, 1, getEstimatedHeight(textLines)));
        textPanel.cleatText();
        textPanel.addManyLines(textLines);
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(2);
        textPanel.getFactor().appear(3, 1.5);

        // The OK button sits on the right of the bottom row, and the secondary button takes the
        // matching left slot.
        okButton = buttonFactory.getButton(generateRectangle(0.6, 0.1, 0.4, 0.07), 201,
                languagesManager.getString("end_game_ok"));
        okButton.setShadow(false);
        okButton.setReaction(Reaction.rbHideMessageDialog);
        okButton.setAnimation(2);
        okButton.getFactor().appear(3, 1.5);
    }


    public void addSecondaryButton(String stringKey, Reaction reaction) {
        secondaryButton = buttonFactory.getButton(generateRectangle(0, 0.1, 0.4, 0.07), 203,
                languagesManager.getString(stringKey));
        secondaryButton.setShadow(false);
        secondaryButton.setReaction(reaction);
        secondaryButton.setAnimation(2);
        secondaryButton.getFactor().appear(3, 1.5);
    }


    private void applyTacticalPause() {
        // The current speed is saved so that hide() can restore it after the pause. A message
        // shown over another one keeps the speed from before the first.
        if (!isCurrentlyVisible()) storeSpeed = yioGdxGame.gameController.speedManager.getSpeed();
        yioGdxGame.gameController.speedManager.setPlayState(false);
    }


    private double getEstimatedHeight(ArrayList<String> textLines) {
        buttonRenderer.resetHorizontalOffset();
        // The horizontal offset is reset before the text is parsed into rendered lines, and the
        // count of those lines sets the height.
        return 0.05 * buttonRenderer.parseText(textLines, Fonts.buttonFont).size();
    }


    public boolean isCurrentlyVisible() {
        // A factor above zero counts as visible, so a panel that is still fading out counts too.
        return textPanel != null && textPanel.getFactor().get() > 0;
    }


    private void setBlockButtonsTouchable(boolean touchable) {
        for (int i = 0; i < buttonsToBlock.length; i++) {
            ButtonYio buttonById = getButtonById(buttonsToBlock[i]);
            if (buttonById == null) continue;
            buttonById.setTouchable(touchable);
        }
    }


    @Override
    public void create() {
        // Shows the message stored under the key "Test".
        createMessage("Test");
    }


    @Override
    public void hide() {
        textPanel.destroy();
        okButton.destroy();
        invisibleCloseButton.destroy();
        textPanel.getFactor().destroy(2, 2);
        okButton.getFactor().destroy(2, 2);
        invisibleCloseButton.getFactor().destroy(2, 2);
        if (secondaryButton != null) {
            secondaryButton.destroy();
            secondaryButton.getFactor().destroy(2, 2);
        }

        setBlockButtonsTouchable(true);
        yioGdxGame.gameController.speedManager.setSpeed(storeSpeed);
        Scenes.actionsMenu.syncPlayPauseButtonWithSpeed();
    }
}
