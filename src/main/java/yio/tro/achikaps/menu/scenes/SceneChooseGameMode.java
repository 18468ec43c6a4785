/*
 * Builds the game mode menu: five same-size buttons for campaign, editor, user levels, skirmish
 * and loading, a back button to the main menu, and a small square in the top right that opens the
 * secret menu. Most reactions are static ones from Reaction and EditorActions; the user levels
 * reaction is made in initialization and kept in a field. The campaign and sandbox buttons are
 * kept in fields, and only the sandbox one is public.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.behaviors.editor.EditorActions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneChooseGameMode extends SceneYio{

    private ButtonYio campaignButton;
    public ButtonYio sandboxButton;
    Reaction rbUserLevels;


    private void createCampaignTutorialButton() {
        String string = languagesManager.getString("choose_game_mode_campaign");
        // The five buttons share x 0.1, width 0.8 and height 0.08 and step down by 0.1: campaign
        // 0.62, editor 0.52, user levels 0.42, sandbox 0.32, load 0.22.
        campaignButton = buttonFactory.getButton(generateRectangle(0.1, 0.62, 0.8, 0.08), 72, string);
        campaignButton.setReaction(Reaction.rbCampaignMenu);
        campaignButton.setAnimation(7);
    }


    private void createEditorExtraButton() {
        String string = languagesManager.getString("choose_game_mode_editor");
        ButtonYio button = buttonFactory.getButton(generateRectangle(0.1, 0.52, 0.8, 0.08), 77, string);
        button.setReaction(EditorActions.rbEditorMenu);
        button.setAnimation(7);
    }


    private void createUserLevelsButton() {
        String string = languagesManager.getString("user_levels");
        ButtonYio button = buttonFactory.getButton(generateRectangle(0.1, 0.42, 0.8, 0.08), 76, string);
        button.setReaction(rbUserLevels);
        button.setAnimation(7);
    }


    private void createSandboxButton() {
        String string = languagesManager.getString("choose_game_mode_skirmish");
        sandboxButton = buttonFactory.getButton(generateRectangle(0.1, 0.32, 0.8, 0.08), 74, string);
        sandboxButton.setReaction(Reaction.rbSandboxMenu);
        sandboxButton.setAnimation(7);
    }


    private void createLoadButton() {
        String load = languagesManager.getString("choose_game_mode_load");
        ButtonYio loadButton = buttonFactory.getButton(generateRectangle(0.1, 0.22, 0.8, 0.08), 75, load);
        loadButton.setReaction(Reaction.rbLoadingMenu);
        loadButton.setAnimation(7);
    }


    private void createSecretButton() {
        // invisible button in the top right corner
        ButtonYio secretButton = buttonFactory.getButton(generateSquare(0.95, 1 - GraphicsYio.convertToHeight(0.05), 0.05), 79, null);
        loadButtonOnce(secretButton, "pixels/empty_pixel.png");
        secretButton.setReaction(Reaction.rbSecretMenu);
        secretButton.setShadow(false);
        secretButton.setBorder(false);
    }


    @Override
    protected void initialization() {
        super.initialization();

        // Created once per initialization and reused by every create, unlike the static reactions
        // the other buttons use.
        rbUserLevels = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.userLevels.create();
            }
        };
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);

        createCampaignTutorialButton();
        createEditorExtraButton();
        createUserLevelsButton();
        createSandboxButton();
        createLoadButton();

        spawnBackButton(78, Reaction.rbMainMenu);
        createSecretButton();

        endMenuCreation();
    }


    public void notifyAboutLevelCompletion(int levelIndex) {
    }
}
