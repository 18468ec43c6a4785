/*
 * Base class for menu button behaviours: each subclass puts its work in reaction(), and the static
 * fields hold one shared instance of each listed behaviour for buttons to point at. A call comes
 * in through perform, which takes the game, menu controller and game controller from the pressed
 * button, or through performWithoutButton, which reaches the same objects starting from a game
 * controller. Either entry fills the protected fields before reaction() runs, so subclasses can
 * use them.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.elements.ButtonYio;

public abstract class Reaction {

    /**
     * These are single shared instances, so the context fields set by one call stay on the object
     * until the next call overwrites them.
     */
    public static RbExit rbExit = new RbExit();
    public static RbAboutGame rbAboutGame = new RbAboutGame();
    public static RbMainMenu rbMainMenu = new RbMainMenu();
    public static RbCampaignMenu rbCampaignMenu = new RbCampaignMenu();
    public static RbStartSandboxGame rbStartSandboxGame = new RbStartSandboxGame();
    public static RbPauseMenu rbPauseMenu = new RbPauseMenu();
    public static RbResumeGame rbResumeGame = new RbResumeGame();
    public static RbHideMessageDialog rbHideMessageDialog = new RbHideMessageDialog();
    public static RbNothing rbNothing = new RbNothing();
    public static RbChooseGameModeMenu rbChooseGameModeMenu = new RbChooseGameModeMenu();
    public static RbSandboxMenu rbSandboxMenu = new RbSandboxMenu();
    public static RbRestartGame rbRestartGame = new RbRestartGame();
    public static RbSecretMenu rbSecretMenu = new RbSecretMenu();
    public static RbSavingMenu rbSavingMenu = new RbSavingMenu();
    public static RbLoadingMenu rbLoadingMenu = new RbLoadingMenu();
    public static RbSettingsMenu rbSettingsMenu = new RbSettingsMenu();
    public static RbExitSettings rbExitSettings = new RbExitSettings();
    public static RbNextLevel rbNextLevel = new RbNextLevel();
    public static RbHelpMenuFromMenu rbHelpMenuFromMenu = new RbHelpMenuFromMenu();
    public static RbActivateSmallPriceCheat rbActivateSmallPriceCheat = new RbActivateSmallPriceCheat();
    public static RbDebugTestsMenu rbDebugTestsMenu = new RbDebugTestsMenu();
    public static RbMoreSettings rbMoreSettings = new RbMoreSettings();
    public static RbExitMoreSettings rbExitMoreSettings = new RbExitMoreSettings();
    public static RbActivateCheatUnlockLevels rbActivateCheatUnlockLevels = new RbActivateCheatUnlockLevels();
    public static RbHelpMenuFromGame rbHelpMenuFromGame = new RbHelpMenuFromGame();
    public static RbHelpMenuFromTopic rbHelpMenuFromTopic = new RbHelpMenuFromTopic();
    public static RbSpecialThanks rbSpecialThanks = new RbSpecialThanks();
    public static RbCreateConfirmRestart rbCreateConfirmRestart = new RbCreateConfirmRestart();
    public static RbLanguageMenu rbLanguageMenu = new RbLanguageMenu();
    public static RbMainMenuFromPause rbMainMenuFromPause = new RbMainMenuFromPause();
    public static RbActivateCheats rbActivateCheats = new RbActivateCheats();
    public static RbCheatsMenu rbCheatsMenu = new RbCheatsMenu();
    public static RbGlobalStatistics rbGlobalStatistics = new RbGlobalStatistics();
    public static RbAskToResetProgress rbAskToResetProgress = new RbAskToResetProgress();


    protected ButtonYio buttonYio;
    protected MenuControllerYio menuControllerYio;
    protected YioGdxGame yioGdxGame;
    protected GameController gameController;


    /**
     * A null button leaves the fields as an earlier call set them, and reaction() still runs with
     * those values; before any call they are null.
     */
    public void perform(ButtonYio buttonYio) {
        if (buttonYio != null) {
            this.buttonYio = buttonYio;
            menuControllerYio = buttonYio.menuControllerYio;
            yioGdxGame = menuControllerYio.yioGdxGame;
            gameController = yioGdxGame.gameController;
        }
        reaction();
    }


    /**
     * Walks the same chain from the other end: game controller to game to menu controller.
     * buttonYio is left as it was.
     */
    public void performWithoutButton(GameController gameController) {
        this.gameController = gameController;
        yioGdxGame = gameController.yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
        reaction();
    }


    /**
     * Subclasses do their work here and rely on the fields filled by perform or
     * performWithoutButton just before.
     */
    protected abstract void reaction();


}
