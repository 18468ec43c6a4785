/*
 * Keeps one globally reachable instance of every menu, dialog and in-game panel, and builds them
 * all with one static call. Callers run initializeAllScenes first; after it returns, each public
 * static field points at its own scene object. The fields are the only state here, and any class
 * may read or reassign them. A second call builds a fresh object for every field, so a reference
 * saved earlier no longer matches what the field holds.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.scenes.editor.SceneChooseMineral;
import yio.tro.achikaps.menu.scenes.editor.SceneConfirmGenerateRandomAdventure;
import yio.tro.achikaps.menu.scenes.editor.SceneDebugPanel;
import yio.tro.achikaps.menu.scenes.editor.SceneEditRecipes;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorAddPanel;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorChooseGoal;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorDepositResourcePanel;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorEditEnemy;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorEditGoal;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorEnemiesParams;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorExported;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorGoalsBoard;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorGreetings;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorLoadMenu;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorLobby;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorObstacleSizePanel;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorOptions;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorOverlay;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorPalaceParams;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorPauseMenu;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorPlayLevelMenu;
import yio.tro.achikaps.menu.scenes.editor.SceneEditorSaveMenu;
import yio.tro.achikaps.menu.scenes.editor.SceneInvalidImport;
import yio.tro.achikaps.menu.scenes.gameplay.SceneActionsPanel;
import yio.tro.achikaps.menu.scenes.gameplay.SceneBioreactorPanel;
import yio.tro.achikaps.menu.scenes.gameplay.SceneBlessingsUI;
import yio.tro.achikaps.menu.scenes.gameplay.SceneBuildArea;
import yio.tro.achikaps.menu.scenes.gameplay.SceneBuildQueuePanel;
import yio.tro.achikaps.menu.scenes.gameplay.SceneChangePriorities;
import yio.tro.achikaps.menu.scenes.gameplay.SceneConfirmConciliation;
import yio.tro.achikaps.menu.scenes.gameplay.SceneConfirmDeletePlanet;
import yio.tro.achikaps.menu.scenes.gameplay.SceneConstructionDialog;
import yio.tro.achikaps.menu.scenes.gameplay.SceneEditBuildingPrice;
import yio.tro.achikaps.menu.scenes.gameplay.SceneEditFriendlyEntityRequests;
import yio.tro.achikaps.menu.scenes.gameplay.SceneEditSinglePriority;
import yio.tro.achikaps.menu.scenes.gameplay.SceneFastInfoPanel;
import yio.tro.achikaps.menu.scenes.gameplay.SceneFriendlyEntityDialog;
import yio.tro.achikaps.menu.scenes.gameplay.SceneFriendlyPresents;
import yio.tro.achikaps.menu.scenes.gameplay.SceneGameInfoPanel;
import yio.tro.achikaps.menu.scenes.gameplay.SceneGameOverlay;
import yio.tro.achikaps.menu.scenes.gameplay.SceneHowToMakeMineral;
import yio.tro.achikaps.menu.scenes.gameplay.SceneLimiterPanel;
import yio.tro.achikaps.menu.scenes.gameplay.SceneMessageDialog;
import yio.tro.achikaps.menu.scenes.gameplay.SceneMineralsHelpPanel;
import yio.tro.achikaps.menu.scenes.gameplay.SceneMotivatorPanel;
import yio.tro.achikaps.menu.scenes.gameplay.ScenePlanetDescriptionDialog;
import yio.tro.achikaps.menu.scenes.gameplay.SceneQuickConstruction;
import yio.tro.achikaps.menu.scenes.gameplay.SceneStorageUI;
import yio.tro.achikaps.menu.scenes.gameplay.SceneTopicPlanetDescription;
import yio.tro.achikaps.menu.scenes.gameplay.SceneTradingUI;
import yio.tro.achikaps.menu.scenes.gameplay.SceneTransmitterUI;
import yio.tro.achikaps.menu.scenes.gameplay.SceneUpgradesUI;
import yio.tro.achikaps.menu.scenes.gameplay.SceneWorkgroupsPanel;
import yio.tro.achikaps.menu.scenes.info.SceneAboutExtra;
import yio.tro.achikaps.menu.scenes.info.SceneAboutGame;
import yio.tro.achikaps.menu.scenes.info.SceneAttraction;
import yio.tro.achikaps.menu.scenes.info.SceneHowToAddUserLevel;
import yio.tro.achikaps.menu.scenes.info.SceneSpecialThanks;
import yio.tro.achikaps.menu.scenes.info.help.SceneHelpMenu;
import yio.tro.achikaps.menu.scenes.info.help.SceneMyGames;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicDefense;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicFAQ;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicFriendlyBases;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicMinerals;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicModuleList;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicMonuments;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicPalace;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicProduction;
import yio.tro.achikaps.menu.scenes.info.help.SceneTopicUnits;
import yio.tro.achikaps.menu.scenes.options.SceneConfirmResetProgress;
import yio.tro.achikaps.menu.scenes.options.SceneGlobalStatistics;
import yio.tro.achikaps.menu.scenes.options.SceneLanguages;
import yio.tro.achikaps.menu.scenes.options.SceneMoreSettings;
import yio.tro.achikaps.menu.scenes.options.SceneProgressSync;
import yio.tro.achikaps.menu.scenes.options.SceneProgressSyncHelp;
import yio.tro.achikaps.menu.scenes.options.SceneProgressSyncPrompt;
import yio.tro.achikaps.menu.scenes.options.SceneSettingsMenu;

/**
 * Holds one instance of each scene in public static fields so any code can reach it by name. The
 * fields are not final, so any code can also replace an entry. Adding a scene takes two steps: a
 * field here and an assignment in initializeAllScenes. A field with no assignment stays null.
 */
public class Scenes {

    /**
     * The order of these declarations has no effect on when a field gets its value. Only the
     * sequence of assignments in initializeAllScenes decides that.
     */
    public static SceneActionsPanel actionsMenu;
    /**
     * Several field types here, such as SceneAfterGameMenu and SceneCampaignMenu, have no import,
     * so Java resolves them from this class's own package. The imported types come from the
     * editor, gameplay, info, info.help and options subpackages, which helps when looking for a
     * scene's source.
     */
    public static SceneAfterGameMenu afterGameMenu;
    public static SceneBuildArea buildArea;
    public static SceneCampaignMenu campaignMenu;
    public static SceneCheatsMenu cheatsMenu;
    public static SceneConfirmMainMenu confirmMainMenu;
    public static SceneConfirmRestart confirmRestart;
    public static SceneDebugTests debugTests;
    public static SceneEditorOverlay editorOverlay;
    public static SceneExceptionReport exceptionReport;
    public static SceneGameOverlay gameOverlay;
    public static SceneHelpMenu helpMenu;
    public static SceneLoadingMenu loadingMenu;
    public static ScenePauseMenu pauseMenu;
    public static SceneSavingMenu savingMenu;
    public static SceneSecretScreen secretScreen;
    public static SceneSettingsMenu settingsMenu;
    /**
     * The name testMenu does not match its type, SceneTestScreen, so a search for a field called
     * testScreen finds nothing.
     */
    public static SceneTestScreen testMenu;
    public static SceneWorkgroupsPanel workgroupsPanel;
    public static SceneNotification notification;
    /**
     * mainMenu is declared deep in the list, but it is the first field initializeAllScenes
     * assigns. A constructor of any other scene that reads mainMenu therefore finds it set, even
     * on the first call.
     */
    public static SceneMainMenu mainMenu;
    public static SceneMessageDialog messageDialog;
    public static SceneSandboxMenu sandboxMenu;
    public static ScenePlanetDescriptionDialog planetDescriptionDialog;
    public static SceneFastInfoPanel fastInfoPanel;
    public static SceneGameInfoPanel gameInfoPanel;
    public static SceneBioreactorPanel bioreactorPanel;
    public static SceneChooseGameMode chooseGameMode;
    /**
     * This field is named aboutMenu but holds a SceneAboutGame, so searching by the type's name
     * will not turn it up.
     */
    public static SceneAboutGame aboutMenu;
    public static SceneAboutExtra aboutExtra;
    public static SceneGlobalStatistics globalStatistics;
    public static SceneConstructionDialog constructionDialog;
    public static SceneConfirmResetProgress confirmResetProgress;
    public static SceneLimiterPanel limiterPanel;
    public static SceneEditorDepositResourcePanel editorDepositResourcePanel;
    public static SceneEditorObstacleSizePanel editorObstacleSizePanel;
    public static SceneEditorPlayLevelMenu editorPlayLevelMenu;
    public static SceneEditorAddPanel editorAddPanel;
    public static SceneEditorOptions editorOptions;
    public static SceneEditorPauseMenu editorPauseMenu;
    public static SceneEditorLoadMenu editorLoadMenu;
    public static SceneEditorGoalsBoard editorGoalsBoard;
    public static SceneEditorEditGoal editorEditGoal;
    public static SceneEditorChooseGoal editorChooseGoal;
    public static SceneEditorEnemiesParams editorEnemiesParams;
    public static SceneEditorPalaceParams editorPalaceParams;
    public static SceneEditRecipes editRecipes;
    public static SceneEditBuildingPrice editBuildingPrice;
    public static SceneEditFriendlyEntityRequests editFriendlyEntityRequests;
    public static SceneEditorEditEnemy editorEditEnemy;
    public static SceneChooseMineral chooseMineral;
    /**
     * animationEgg is built like every other scene. Nothing in initializeAllScenes makes its
     * construction depend on a setting or game state.
     */
    public static SceneAnimationEgg animationEgg;
    public static SceneMyGames myGames;
    public static SceneHowToAddUserLevel howToAddUserLevel;
    /**
     * ulFilters is assigned only after userLevels. On the first call, a SceneUserLevels
     * constructor that read ulFilters would get null. On a later call it would get the filters
     * object left over from the previous round, not the one built in the same round.
     */
    public static SceneUlFilters ulFilters;
    public static SceneUserLevels userLevels;
    public static SceneFriendlyEntityDialog friendlyEntityDialog;
    public static SceneConfirmGenerateRandomAdventure confirmGenerateRandomAdventure;
    public static SceneMotivatorPanel motivatorPanel;
    public static SceneEditorExported editorExported;
    public static SceneTopicFriendlyBases topicFriendlyBases;
    public static SceneTopicModuleList topicModuleList;
    public static SceneSpecialThanks specialThanks;
    public static SceneConfirmDeletePlanet confirmDeletePlanet;
    public static SceneEditorSaveMenu editorSaveMenu;
    /**
     * spawnUnitsCheat is assigned well after cheatsMenu. A SceneCheatsMenu constructor cannot
     * count on this field being set during the first initialization.
     */
    public static SceneSpawnUnitsCheat spawnUnitsCheat;
    public static SceneInvalidImport invalidImport;
    public static SceneQuickConstruction quickConstruction;
    public static SceneBuildQueuePanel buildQueuePanel;
    public static SceneTopicMonuments topicMonuments;
    public static SceneTopicUnits topicUnits;
    public static SceneTopicPalace topicPalace;
    public static SceneTopicDefense topicDefense;
    public static SceneTopicProduction topicProduction;
    public static SceneTopicPlanetDescription topicPlanetDescription;
    public static SceneMineralsHelpPanel mineralsHelpPanel;
    public static SceneMoreSettings moreSettings;
    public static SceneLanguages languages;
    public static SceneTopicFAQ topicFAQ;
    public static SceneAttraction attraction;
    public static SceneBlessingsUI blessingsUI;
    public static SceneChangePriorities changePriorities;
    public static SceneConfirmConciliation confirmConciliation;
    /**
     * customKeyboard and nativeKeyboard are separate fields of separate types. Both are always
     * built, and nothing here chooses between them.
     */
    public static SceneCustomKeyboard customKeyboard;
    public static SceneDebugPanel debugPanel;
    public static SceneEditSinglePriority editSinglePriority;
    public static SceneEditorGreetings editorGreetings;
    public static SceneEditorLobby editorLobby;
    public static SceneFriendlyPresents friendlyPresents;
    public static SceneHowToMakeMineral howToMakeMineral;
    public static SceneNativeKeyboard nativeKeyboard;
    public static SceneProgressSync progressSync;
    public static SceneProgressSyncHelp progressSyncHelp;
    public static SceneProgressSyncPrompt progressSyncPrompt;
    public static SceneStorageUI storageUI;
    public static SceneTopicMinerals topicMinerals;
    public static SceneTradingUI tradingUI;
    public static SceneTransmitterUI transmitterUI;
    /**
     * upgradesUI is the last field declared but not the last assigned; transmitterUI is. Neither
     * position has any effect on the other.
     */
    public static SceneUpgradesUI upgradesUI;


    /**
     * Assigns a new instance to every field of this class. Until this runs, each field is null, so
     * any lookup made earlier gets null. Every scene is built here up front, whether or not it is
     * ever shown.
     */
    public static void initializeAllScenes() {
        // Construction runs top to bottom in exactly this order. If a constructor reads another
        // field of this class, it sees only the scenes assigned above it. On the first call the
        // ones below are still null; on a repeated call they are the previous instances. Moving a
        // line can therefore change what a constructor finds.
        mainMenu = new SceneMainMenu();
        // If any constructor in this sequence throws, the exception leaves initializeAllScenes at
        // that point. The fields below the failing line keep their old values: null on the first
        // call, the previous instances on a repeat call. The fields above already hold the new
        // objects, so the set can end up mixed.
        aboutMenu = new SceneAboutGame();
        sandboxMenu = new SceneSandboxMenu();
        // testMenu is built in the opening group with the main menu, the about screen and the
        // sandbox menu. Its constructor can therefore see those three fields.
        testMenu = new SceneTestScreen();
        chooseGameMode = new SceneChooseGameMode();
        campaignMenu = new SceneCampaignMenu();
        // gameOverlay comes before pauseMenu, messageDialog and notification. A gameplay overlay
        // constructor that wanted any of those on the first call would get null.
        gameOverlay = new SceneGameOverlay();
        pauseMenu = new ScenePauseMenu();
        messageDialog = new SceneMessageDialog();
        notification = new SceneNotification();
        // exceptionReport is set early but not first. A failure in mainMenu through notification
        // happens before this field holds a new object, so on a first call it is still null then.
        exceptionReport = new SceneExceptionReport();
        workgroupsPanel = new SceneWorkgroupsPanel();
        // secretScreen, debugTests, cheatsMenu, spawnUnitsCheat and debugPanel are all built
        // unconditionally, in the same pass as the ordinary scenes. No check in this method skips
        // them.
        secretScreen = new SceneSecretScreen();
        buildArea = new SceneBuildArea();
        actionsMenu = new SceneActionsPanel();
        loadingMenu = new SceneLoadingMenu();
        savingMenu = new SceneSavingMenu();
        settingsMenu = new SceneSettingsMenu();
        afterGameMenu = new SceneAfterGameMenu();
        aboutExtra = new SceneAboutExtra();
        helpMenu = new SceneHelpMenu();
        // The help topics are built right after helpMenu. topicMinerals, topicFAQ, topicMonuments,
        // topicModuleList, topicPlanetDescription and topicFriendlyBases come much later, so
        // helpMenu's constructor sees none of them on the first call.
        topicProduction = new SceneTopicProduction();
        topicDefense = new SceneTopicDefense();
        topicPalace = new SceneTopicPalace();
        topicUnits = new SceneTopicUnits();
        debugTests = new SceneDebugTests();
        // editorLobby through editorPlayLevelMenu are built in one run. Other editor scenes, such
        // as editorDepositResourcePanel, editorGoalsBoard and editorAddPanel, are spread further
        // down. A constructor in this run sees only those spread-out editor scenes from a prior
        // call, never from the first one.
        editorLobby = new SceneEditorLobby();
        editorOverlay = new SceneEditorOverlay();
        editorPauseMenu = new SceneEditorPauseMenu();
        editorSaveMenu = new SceneEditorSaveMenu();
        editorLoadMenu = new SceneEditorLoadMenu();
        editorOptions = new SceneEditorOptions();
        editorObstacleSizePanel = new SceneEditorObstacleSizePanel();
        editorPlayLevelMenu = new SceneEditorPlayLevelMenu();
        moreSettings = new SceneMoreSettings();
        // topicMinerals comes right before mineralsHelpPanel. A SceneMineralsHelpPanel constructor
        // can reach the minerals help topic even on the first call.
        topicMinerals = new SceneTopicMinerals();
        mineralsHelpPanel = new SceneMineralsHelpPanel();
        topicFAQ = new SceneTopicFAQ();
        confirmRestart = new SceneConfirmRestart();
        confirmMainMenu = new SceneConfirmMainMenu();
        topicMonuments = new SceneTopicMonuments();
        fastInfoPanel = new SceneFastInfoPanel();
        editorDepositResourcePanel = new SceneEditorDepositResourcePanel();
        buildQueuePanel = new SceneBuildQueuePanel();
        languages = new SceneLanguages();
        // The goal scenes are built in this order: goals board, then edit goal. editorChooseGoal
        // comes much later, so the board and edit-goal constructors see it as null on the first
        // call.
        editorGoalsBoard = new SceneEditorGoalsBoard();
        editorEditGoal = new SceneEditorEditGoal();
        editorEnemiesParams = new SceneEditorEnemiesParams();
        editorPalaceParams = new SceneEditorPalaceParams();
        // editorEditEnemy follows editorEnemiesParams. The single-enemy editor can find the
        // enemies list scene already built in the same round.
        editorEditEnemy = new SceneEditorEditEnemy();
        editorExported = new SceneEditorExported();
        cheatsMenu = new SceneCheatsMenu();
        invalidImport = new SceneInvalidImport();
        gameInfoPanel = new SceneGameInfoPanel();
        constructionDialog = new SceneConstructionDialog();
        globalStatistics = new SceneGlobalStatistics();
        quickConstruction = new SceneQuickConstruction();
        planetDescriptionDialog = new ScenePlanetDescriptionDialog();
        bioreactorPanel = new SceneBioreactorPanel();
        editorAddPanel = new SceneEditorAddPanel();
        confirmResetProgress = new SceneConfirmResetProgress();
        topicModuleList = new SceneTopicModuleList();
        topicPlanetDescription = new SceneTopicPlanetDescription();
        // userLevels and howToAddUserLevel are adjacent. The help scene for adding a level
        // therefore sees the user-levels list from this round.
        userLevels = new SceneUserLevels();
        howToAddUserLevel = new SceneHowToAddUserLevel();
        limiterPanel = new SceneLimiterPanel();
        editRecipes = new SceneEditRecipes();
        chooseMineral = new SceneChooseMineral();
        attraction = new SceneAttraction();
        animationEgg = new SceneAnimationEgg();
        myGames = new SceneMyGames();
        friendlyEntityDialog = new SceneFriendlyEntityDialog();
        editorChooseGoal = new SceneEditorChooseGoal();
        confirmGenerateRandomAdventure = new SceneConfirmGenerateRandomAdventure();
        ulFilters = new SceneUlFilters();
        motivatorPanel = new SceneMotivatorPanel();
        // storageUI is built after many gameplay panels but before upgradesUI, blessingsUI and
        // tradingUI. Those three are still null on the first call if its constructor reads them.
        storageUI = new SceneStorageUI();
        editFriendlyEntityRequests = new SceneEditFriendlyEntityRequests();
        editBuildingPrice = new SceneEditBuildingPrice();
        // The keyboard scenes are built near the end. Any scene above that reads customKeyboard or
        // nativeKeyboard while it is being constructed finds null on the first call. Reads made
        // later, after this method returns, see the new objects.
        customKeyboard = new SceneCustomKeyboard();
        nativeKeyboard = new SceneNativeKeyboard();
        spawnUnitsCheat = new SceneSpawnUnitsCheat();
        confirmDeletePlanet = new SceneConfirmDeletePlanet();
        specialThanks = new SceneSpecialThanks();
        topicFriendlyBases = new SceneTopicFriendlyBases();
        upgradesUI = new SceneUpgradesUI();
        blessingsUI = new SceneBlessingsUI();
        // changePriorities comes just before editSinglePriority. A constructor of the list scene
        // that reaches for the single-priority editor gets null on the first call.
        changePriorities = new SceneChangePriorities();
        editSinglePriority = new SceneEditSinglePriority();
        confirmConciliation = new SceneConfirmConciliation();
        debugPanel = new SceneDebugPanel();
        editorGreetings = new SceneEditorGreetings();
        friendlyPresents = new SceneFriendlyPresents();
        howToMakeMineral = new SceneHowToMakeMineral();
        // The three progress-sync scenes are assigned in a row: main screen, then help, then
        // prompt. Only the later ones can see the earlier ones during construction.
        progressSync = new SceneProgressSync();
        progressSyncHelp = new SceneProgressSyncHelp();
        progressSyncPrompt = new SceneProgressSyncPrompt();
        tradingUI = new SceneTradingUI();
        // transmitterUI is the last assignment. Once this line completes without an exception,
        // every field declared in this class holds an instance made during this call.
        transmitterUI = new SceneTransmitterUI();
    }

}
