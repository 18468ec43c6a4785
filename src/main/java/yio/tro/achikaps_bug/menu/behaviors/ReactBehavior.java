/*
 * Is the abstract base for button reactions. Each concrete behavior exists as one shared static
 * instance that buttons refer to. A press goes through performReactActions, which takes the
 * button, its menu controller, the game and its game controller from the pressed button and stores
 * them in fields before calling the subclass's reaction.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.menu.MenuControllerYio;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbAboutExtra;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbAboutGame;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbCampaignMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbChooseGameModeMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbDebugTestsMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbExitMoreSettings;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbExitSettings;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbHelpMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbMainMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbMoreSettings;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbPauseMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbSettingsMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbSkirmishMenu;
import yio.tro.achikaps_bug.menu.behaviors.menu_creation.RbTestMenu;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public abstract class ReactBehavior {

    /**
     * Filled by performReactActions from the button that triggered the reaction; reaction code
     * reads them instead of taking parameters.
     */
    protected ButtonYio buttonYio;
    protected MenuControllerYio menuControllerYio;
    protected YioGdxGame yioGdxGame;
    protected GameController gameController;

    /**
     * One shared instance per behavior, so every button using the same behavior also shares these
     * context fields; they hold whatever the last non-null button set.
     */
    public static RbExit rbExit = new RbExit();
    public static RbAboutGame rbAboutGame = new RbAboutGame();
    public static RbMainMenu rbMainMenu = new RbMainMenu();
    public static RbCampaignMenu rbCampaignMenu = new RbCampaignMenu();
    public static RbStartSkirmishGame rbStartSkirmishGame = new RbStartSkirmishGame();
    public static RbPauseMenu rbPauseMenu = new RbPauseMenu();
    public static RbResumeGame rbResumeGame = new RbResumeGame();
    public static RbHideMessageDialog rbHideMessageDialog = new RbHideMessageDialog();
    public static RbNothing rbNothing = new RbNothing();
    public static RbDebugActions rbDebugActions = new RbDebugActions();
    public static RbChooseGameModeMenu rbChooseGameModeMenu = new RbChooseGameModeMenu();
    public static RbSkirmishMenu rbSkirmishMenu = new RbSkirmishMenu();
    public static RbTestMenu rbTestMenu = new RbTestMenu();
    public static RbRestartGame rbRestartGame = new RbRestartGame();
    public static RbSecretMenu rbSecretMenu = new RbSecretMenu();
    public static RbSavingMenu rbSavingMenu = new RbSavingMenu();
    public static RbLoadingMenu rbLoadingMenu = new RbLoadingMenu();
    public static RbSettingsMenu rbSettingsMenu = new RbSettingsMenu();
    public static RbExitSettings rbExitSettings = new RbExitSettings();
    public static RbNextLevel rbNextLevel = new RbNextLevel();
    public static RbAboutExtra rbAboutExtra = new RbAboutExtra();
    public static RbHelpMenu rbHelpMenu = new RbHelpMenu();
    public static RbActivateSmallPriceCheat rbActivateSmallPriceCheat = new RbActivateSmallPriceCheat();
    public static RbDebugTestsMenu rbDebugTestsMenu = new RbDebugTestsMenu();
    public static RbMoreSettings rbMoreSettings = new RbMoreSettings();
    public static RbExitMoreSettings rbExitMoreSettings = new RbExitMoreSettings();
    public static RbActivateCheatUnlockLevels rbActivateCheatUnlockLevels = new RbActivateCheatUnlockLevels();


    public void performReactActions(ButtonYio buttonReturned) {
        // A null button keeps the context from the previous call; if no button has ever been
        // passed, the fields stay null when reaction runs.
        if (buttonReturned != null) {
            buttonYio = buttonReturned;
            menuControllerYio = buttonYio.menuControllerYio;
            yioGdxGame = menuControllerYio.yioGdxGame;
            gameController = yioGdxGame.gameController;
        }
        reaction();
    }


    /**
     * Implemented by each behavior. It runs only after performReactActions has set the context
     * fields.
     */
    protected abstract void reaction();
}
