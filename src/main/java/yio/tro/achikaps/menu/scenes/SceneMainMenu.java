/*
 * Builds the main menu: a top-right button, a settings button in the top-left corner and a large
 * central play button leading to game mode selection. Only the top-right button depends on the
 * platform.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.PlatformType;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneMainMenu extends SceneYio{

    @Override
    public void create() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(0);

        // top right button
        createTopRightButton();

        // settings button
        ButtonYio settingsButton = buttonFactory.getButton(generateSquare(0.05, 0.87, 0.15), 2, null);
        loadButtonOnce(settingsButton, "menu/settings_icon.png");
        settingsButton.setAnimation(1);
        settingsButton.setReaction(Reaction.rbSettingsMenu);

        // play button
        ButtonYio playButton = buttonFactory.getButton(generateSquare(0.3, 0.35, 0.4), 3, null);
        loadButtonOnce(playButton, "menu/play_button.png");
        playButton.setBorder(false);
        playButton.setReaction(Reaction.rbChooseGameModeMenu);

        endMenuCreation();
    }

    /**
     * On iOS the top-right button becomes an info button that opens the about screen. On every
     * other platform it exits the game with a shut-down icon. Either way it is the scene's back
     * button.
     */
    private void createTopRightButton() {
        Reaction buttonReaction = Reaction.rbExit;
        String iconPath = "menu/shut_down.png";
        if (YioGdxGame.platformType == PlatformType.ios) {
            buttonReaction = Reaction.rbAboutGame;
            iconPath = "menu/info_icon.png";
        }

        ButtonYio topRightButton = buttonFactory.getButton(generateSquare(0.8, 0.87, 0.15), 1, null);
        loadButtonOnce(topRightButton, iconPath);
        topRightButton.setAnimation(1);
        topRightButton.setReaction(buttonReaction);
        topRightButton.tagAsBackButton();
    }
}
