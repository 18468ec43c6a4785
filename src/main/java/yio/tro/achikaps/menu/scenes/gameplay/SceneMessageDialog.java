/*
 * Modal message dialog: a text panel sized to the wrapped message, an OK button, an optional
 * secondary button, and an undrawn full-screen button with a no-op reaction. Opening makes six
 * buttons, chosen by id, untouchable and pauses the game after storing the speed. Before building
 * new elements, it takes any earlier ones off the scene. hide() destroys the elements, restores
 * touchability and the stored speed, and syncs the actions menu's play/pause button.
 * addSecondaryButton belongs after createMessage, since createMessage takes any earlier secondary
 * button off the scene.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneMessageDialog extends ModalSceneYio{

    public ButtonYio okButton;
    ButtonYio textPanel;
    ButtonYio invisibleCloseButton;
    /**
     * Ids of buttons made untouchable while a message shows; an id with no button in the scene is
     * skipped by setBlockButtonsTouchable.
     */
    int[] buttonsToBlock = new int[] {30, 31, 32, 130, 131, 132};
    int storeSpeed;
    ButtonYio secondaryButton;


    private void applyTacticalPause() {
        // The current speed is kept so hide() can restore it. A message shown over another one
        // keeps the speed from before the first.
        if (!isCurrentlyVisible()) storeSpeed = yioGdxGame.gameController.speedManager.getSpeed();
        yioGdxGame.gameController.speedManager.setPlayState(false);
    }


    private void createOkButton() {
        RectangleYio position = generateRectangle(0.6, 0.1, 0.4, 0.07);
        okButton = buttonFactory.getButton(position, 201, languagesManager.getString("end_game_ok"));
        okButton.setShadow(false);
        okButton.setReaction(Reaction.rbHideMessageDialog);
        okButton.setAnimation(7, true);
        okButton.getFactor().appear(3, 1.5);
    }


    private void createTextPanel(ArrayList<String> messageLines) {
        // Two empty lines are appended to the caller's own list, which adds padding below the text
        // and raises the estimated height.
        for (int i = 0; i < 2; i++) {
            messageLines.add("");
        }
        // A full-screen rectangle is only used to obtain the button; its position is replaced once
        // the height has been estimated.
        RectangleYio position = generateRectangle(0, 0, 1, 1);
        textPanel = buttonFactory.getButton(position, 200, null);
        double height = getEstimatedHeight(messageLines);
        textPanel.setPosition(generateRectangle(0, 0.1, 1, height));
        textPanel.cleatText();
        textPanel.addManyLines(messageLines);
        // Rendering comes after the new lines are added, so the panel shows the current message.
        buttonRenderer.renderButton(textPanel);
        textPanel.setTouchable(false);
        textPanel.setAnimation(7, true);
        textPanel.getFactor().appear(3, 1.5);
    }


    private double getEstimatedHeight(ArrayList<String> messageLines) {
        buttonRenderer.resetHorizontalOffset();
        int lines = buttonRenderer.parseText(messageLines, Fonts.buttonFont).size();
        // Each parsed line adds 0.05 of height, so five parsed lines make the panel 0.25 tall.
        return lines * 0.05;
    }


    private void grabFocusForInvisiblieCloseButton() {
        invisibleCloseButton = buttonFactory.getButton(
                generateRectangle(0, 0, 1, 1), 202, null);
        // Spans the whole screen with a no-op reaction and is never drawn.
        invisibleCloseButton.setReaction(Reaction.rbNothing);
        invisibleCloseButton.setAnimation(2);
        invisibleCloseButton.setRenderable(false);
    }


    private void removeElementsFromScene() {
        menuControllerYio.removeElementFromScene(textPanel);
        menuControllerYio.removeElementFromScene(okButton);
        menuControllerYio.removeElementFromScene(invisibleCloseButton);
        menuControllerYio.removeElementFromScene(secondaryButton);
    }


    private void setBlockButtonsTouchable(boolean touchable) {
        for (int i = 0; i < buttonsToBlock.length; i++) {
            ButtonYio button = getButtonById(buttonsToBlock[i]);
            if (button != null) {
                button.setTouchable(touchable);
            }
        }
    }


    public void addSecondaryButton(String key, Reaction reaction) {
        // Placed at the left, on the same row as the OK button, which sits at x 0.6.
        secondaryButton = buttonFactory.getButton(generateRectangle(0, 0.1, 0.4, 0.07),
                203, languagesManager.getString(key));
        secondaryButton.setShadow(false);
        secondaryButton.setReaction(reaction);
        secondaryButton.setAnimation(2);
        secondaryButton.getFactor().appear(3, 1.5);
    }


    @Override
    public void create() {
        // Shows the "Test" language key through the normal message path.
        createMessage("Test");
    }


    public void createMessage(String rawMessage) {
        // The argument is a language key; the localized text is split into lines before display.
        String message = languagesManager.getString(rawMessage);
        ArrayList<String> messageLines = SceneYio.convertStringToArray(message);
        createMessage(messageLines);
    }


    public void createMessage(ArrayList<String> messageLines) {
        // Pausing must come before createTextPanel replaces textPanel, because applyTacticalPause
        // checks the old panel to tell whether a message is already showing.
        setBlockButtonsTouchable(false);
        applyTacticalPause();
        removeElementsFromScene();

        grabFocusForInvisiblieCloseButton();
        createTextPanel(messageLines);
        createOkButton();
    }


    @Override
    public void hide() {
        textPanel.destroy();
        okButton.destroy();
        invisibleCloseButton.destroy();

        textPanel.getFactor().destroy(2, 2.0);
        okButton.getFactor().destroy(2, 2.0);
        invisibleCloseButton.getFactor().destroy(2, 2.0);
        // The secondary button exists only after addSecondaryButton, so it is checked before
        // destroying.
        if (secondaryButton != null) {
            secondaryButton.destroy();
            secondaryButton.getFactor().destroy(2, 2.0);
        }

        setBlockButtonsTouchable(true);
        // Restores the speed stored when the first of any stacked messages opened.
        yioGdxGame.gameController.speedManager.setSpeed(storeSpeed);
        Scenes.actionsMenu.syncPlayPauseButtonWithSpeed();
    }


    @Override
    protected void initialization() {
        super.initialization();
        secondaryButton = null;
    }


    public boolean isCurrentlyVisible() {
        if (textPanel == null) return false;
        // Any factor above 0 counts as visible, including while the panel fades out.
        return textPanel.getFactor().get() > 0;
    }
}
