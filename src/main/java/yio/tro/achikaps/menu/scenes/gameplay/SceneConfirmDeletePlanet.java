/*
 * Asks the player to confirm deleting the currently selected planet. create() lays out an
 * invisible, silent full-screen button, a text panel, and yes/no buttons, all with ids from 1410
 * to 1419. "Yes" deletes the planet through the planets manager and then hides the dialog, while
 * "no" only hides it.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneConfirmDeletePlanet extends ModalSceneYio{

    private Reaction rbHide;
    private Reaction rbApply;


    public SceneConfirmDeletePlanet() {
        initReactions();
    }


    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
        rbApply = new Reaction() {
            @Override
            protected void reaction() {
                gameController.planetsManager.deleteSelectedPlanet();
                hide();
            }
        };
    }


    @Override
    public void create() {
        ButtonYio backgroundTouchArea = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), 1413, null);
        backgroundTouchArea.setRenderable(false);
        backgroundTouchArea.setSilent(true);

        ButtonYio panel = buttonFactory.getButton(generateRectangle(0.05, 0.2, 0.9, 0.15), 1410, null);
        // The message is followed by two empty lines so the panel is tall enough to leave room for
        // the yes/no buttons placed at its bottom edge.
        renderTextAndSomeEmptyLines(panel, languagesManager.getString("confirm_delete_planet"), 2);
        panel.setAnimation(7, true);
        panel.setTouchable(false);

        ButtonYio yesButton = buttonFactory.getButton(generateRectangle(0.05, 0.2, 0.45, 0.06), 1411, languagesManager.getString("yes"));
        yesButton.setAnimation(7, true);
        yesButton.setReaction(rbApply);
        yesButton.setShadow(false);

        ButtonYio noButton = buttonFactory.getButton(generateRectangle(0.5, 0.2, 0.45, 0.06), 1412, languagesManager.getString("no"));
        noButton.setAnimation(7, true);
        noButton.setReaction(rbHide);
        // Tagging "no" as the back button lets the back action cancel the deletion.
        noButton.tagAsBackButton();
        noButton.setShadow(false);
    }


    @Override
    public void hide() {
        // The single range covers every element this scene creates: the background (1413), the
        // panel (1410) and both buttons.
        destroyByIndex(1410, 1419);
    }
}
