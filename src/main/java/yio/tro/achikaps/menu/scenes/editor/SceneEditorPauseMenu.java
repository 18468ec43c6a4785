/*
 * Editor pause menu with resume, save and editor-menu buttons stacked at y 0.55, 0.45 and 0.35.
 * Leaving takes two taps. The counter is reset to zero each time the menu is built, so the first
 * tap only shows a confirmation notification and a later tap opens the editor lobby.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SceneEditorPauseMenu extends SceneYio {

    private Reaction rbGoToLobby;
    int counter;

    @Override
    protected void initialization() {
        super.initialization();

        rbGoToLobby = new Reaction() {
            @Override
            protected void reaction() {
                onGoToLobbyButtonPressed();
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        createResumeButton();
        createSaveButton();
        createLobbyButton();

        endMenuCreation();
    }


    private void createLobbyButton() {
        // Resetting here makes the confirmation start over every time the menu opens, not just
        // once per session.
        counter = 0;
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, 0.35, 0.8, 0.08), 312, languagesManager.getString("editor_menu"));
        buttonYio.setReaction(rbGoToLobby);
        buttonYio.setAnimation(7);
        // The back action is tied to this button, so leaving by back also goes through the two-tap
        // confirmation.
        buttonYio.tagAsBackButton();
    }


    private void createResumeButton() {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, 0.55, 0.8, 0.08), 314, languagesManager.getString("pause_menu_resume"));
        buttonYio.setReaction(EditorActions.rbResumeEditor);
        buttonYio.setAnimation(7);
    }


    private void createSaveButton() {
        ButtonYio buttonYio = buttonFactory.getButton(generateRectangle(0.1, 0.45, 0.8, 0.08), 313, languagesManager.getString("pause_menu_save"));
        buttonYio.setReaction(EditorActions.rbEditorSaveMenu);
        buttonYio.setAnimation(7);
    }


    private void onGoToLobbyButtonPressed() {
        // first tap only asks for confirmation
        if (counter == 0) {
            counter++;
            Scenes.notification.show("tap_again_to_confirm");
            return;
        }

        // The counter stays at 1 here, so further taps keep opening the lobby until
        // createLobbyButton resets it.
        Scenes.editorLobby.create();
    }
}
