/*
 * Builds the pause menu: four full-width buttons for resume, restart confirmation, save and main
 * menu. They are stacked from y 0.6 down to 0.3, each 0.08 tall with 0.02 gaps. A small cheats
 * button is added near the bottom only when GameRules.cheatsEnabled is set. Button text comes from
 * languagesManager.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class ScenePauseMenu extends SceneYio{

    /**
     * Returns without creating anything unless cheats are enabled, so the menu normally has four
     * buttons. The cheats button gets a touch offset of a tenth of screen width because it is only
     * 0.04 tall.
     */
    private void checkToCreateCheatsButton() {
        if (!GameRules.cheatsEnabled) return;

        ButtonYio cheatsButton = buttonFactory.getButton(generateRectangle(0.35, 0.02, 0.3, 0.04), 48, "Cheats");
        cheatsButton.setSolidOnTouch(true);
        cheatsButton.setReaction(Reaction.rbCheatsMenu);
        cheatsButton.setTouchOffset(0.1f * GraphicsYio.width);
        cheatsButton.setShadow(false);
        cheatsButton.setAnimation(2);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        // resume
        ButtonYio resumeButton = buttonFactory.getButton(generateRectangle(0.1, 0.6, 0.8, 0.08), 45, languagesManager.getString("pause_menu_resume"));
        resumeButton.setReaction(Reaction.rbResumeGame);
        resumeButton.setAnimation(7);

        // restart
        ButtonYio restartButton = buttonFactory.getButton(generateRectangle(0.1, 0.5, 0.8, 0.08), 44, languagesManager.getString("pause_menu_restart"));
        // Restart opens a confirmation scene rather than restarting at once.
        restartButton.setReaction(Reaction.rbCreateConfirmRestart);
        restartButton.setAnimation(7);

        // save
        ButtonYio saveButton = buttonFactory.getButton(generateRectangle(0.1, 0.4, 0.8, 0.08), 43, languagesManager.getString("pause_menu_save"));
        saveButton.setReaction(Reaction.rbSavingMenu);
        saveButton.setAnimation(7);

        // main menu
        ButtonYio mainMenuButton = buttonFactory.getButton(generateRectangle(0.1, 0.3, 0.8, 0.08), 42, languagesManager.getString("pause_menu_main_menu"));
        mainMenuButton.setReaction(Reaction.rbMainMenuFromPause);
        mainMenuButton.setAnimation(7);
        // Of the four buttons, only the main menu button is tagged as the back button.
        mainMenuButton.tagAsBackButton();

        checkToCreateCheatsButton();

        endMenuCreation();
    }

}
