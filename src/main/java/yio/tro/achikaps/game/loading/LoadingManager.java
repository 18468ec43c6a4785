/*
 * Builds a level by running one builder per loading mode on the shared GameController.
 * startLoading reseeds the predictable random, then picks a builder. Each builder sets the level
 * size and game mode, calls beginCreation to reset the controller, camera, objects and info panel,
 * and runs a generator that fills the level from a save tree, a code string, a level index, a user
 * key or sandbox options. It then calls endCreation to ready the view, menus and play state. Some
 * modes add extras after that: a camera move, an editor manager, or GameRules flags.
 */
package yio.tro.achikaps.game.loading;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.GameView;
import yio.tro.achikaps.game.MatchStatistics;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.editor.DecodeManager;
import yio.tro.achikaps.game.editor.EditorManager;
import yio.tro.achikaps.game.game_objects.planets.OptimizationSwitchers;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.loading.campaign.CampaignLevelGenerator;
import yio.tro.achikaps.game.loading.campaign.random_levels.MapSizeGenerator;
import yio.tro.achikaps.game.loading.user_levels.UserLevelGenerator;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.ConstructionDialog;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class LoadingManager {

    /**
     * Mineral radius is 0.7% of the screen width and is computed once when the class loads; for
     * example, a 1080 px wide screen gives 7.56.
     */
    public static final float MINERAL_DEFAULT_RADIUS = 1.0f * Gdx.graphics.getWidth() * 0.007f;

    /**
     * The constructor copies these references from the controller so that the builders can reach
     * them directly; random is only assigned later, in beginCreation.
     */
    GameController gameController;
    YioGdxGame yioGdxGame;
    GameView gameView;
    PlanetsManager planetsManager;
    Random random;
    int w;
    int h;


    public LoadingManager(GameController gameController) {
        this.gameController = gameController;
        yioGdxGame = gameController.yioGdxGame;
        gameView = yioGdxGame.gameView;
        planetsManager = gameController.planetsManager;

        w = gameController.w;
        h = gameController.h;
    }


    private void debuggingStuff() {
    }


    /**
     * When shouldPauseOnStart is true, this passes false to setPlayState, so the level opens with
     * play stopped.
     */
    private void applyStartPausedOption() {
        gameController.speedManager.setPlayState(!shouldPauseOnStart());
    }


    /**
     * Returns true only when the user's startPaused setting is on and the mode is not 3.
     */
    private boolean shouldPauseOnStart() {
        if (!SettingsManager.getInstance().startPaused) return false;
        // editor mode never starts paused
        if (gameController.gameMode == 3) return false;
        return true;
    }


    /**
     * Always called before beginCreation, so the size values and the mode are already set when
     * defaultValues, createCamera and createGameObjects run.
     */
    private void initSizeAndMode(int levelSize, int gameMode) {
        gameController.initSizeValues(levelSize);
        gameController.gameMode = gameMode;
    }


    /**
     * Shared first half of every builder: resets controller values, makes a fresh camera and fresh
     * object containers, clears the info panel and resets all optimization switches.
     */
    private void beginCreation() {
        System.out.println();
        Yio.safeSay("Loading level...");
        gameController.defaultValues();
        gameController.createCamera();
        gameController.createGameObjects();
        Scenes.gameInfoPanel.defaultValues();
        OptimizationSwitchers.resetAll();
        // Taken after startLoading (and, for campaign or debug, the builder) has reseeded it, so
        // generators draw from the seeded sequence.
        random = RandomizeYio.random;
    }


    /**
     * Shared second half of every builder; it runs after the generator has placed everything, so
     * the view is reset and textured on the finished level.
     */
    private void endCreation() {
        gameController.onEndCreation();
        gameView.defaultValues();
        gameView.updateAnimationTexture();
        gameView.appear();
        // Zoom limits come from the camera and the size stored during initSizeAndMode.
        gameView.setZoomLevels(gameController.cameraController.getZoomValues(), gameController.initialLevelSize);
        prepareMenu();
        // The pause choice is applied only after the menus are built, so the level starts in the
        // state the settings ask for.
        applyStartPausedOption();
        yioGdxGame.setGamePaused(false);
        yioGdxGame.beginBackgroundChange(4);
        debuggingStuff();
    }


    /**
     * The animation texture is refreshed after the jump, so the first frame is drawn from the new
     * camera position.
     */
    private void forceCameraToOptimalPosition() {
        gameController.cameraController.goToOptimalPosition();
        gameView.updateAnimationTexture();
    }


    /**
     * Restores a saved game; both the size and the mode come from the save tree's general_info
     * node, so the mode is whatever was saved.
     */
    private void loadGameFromSlot(LoadingParameters loadingParameters) {
        NodeYio tree = (NodeYio) loadingParameters.getParameter("tree");

        int levelSize = tree.getChild("general_info").getChild("level_size").getIntValue();
        int gameMode = tree.getChild("general_info").getChild("game_mode").getIntValue();
        initSizeAndMode(levelSize, gameMode);
        beginCreation();

        LevelGeneratorFromTree generator = new LevelGeneratorFromTree(gameController, tree);
        generator.generate();

        endCreation();
    }


    /**
     * Sandbox: mode 0. The user's options are copied into AdventureGenerationParameters for the
     * generator; random adventures and starting production are turned off here.
     */
    private void createSandboxLevel(LoadingParameters loadingParameters) {
        int levelSize = (int) loadingParameters.getParameter("level_size");
        initSizeAndMode(levelSize, 0);
        beginCreation();

        AdventureGenerationParameters agp = new AdventureGenerationParameters();
        agp.palaceEnabled = (boolean) loadingParameters.getParameter("palace");
        agp.randomAdventuresEnabled = false;
        agp.startingProduction = false;
        // The deposit floor grows with size; for example, level_size 2 gives 2*4+1 = 9 deposits at
        // least.
        agp.minNumberOfDeposits = levelSize * 4 + 1;
        agp.forceBoneDeposit = true;
        agp.enemyBaseEnabled = (boolean) loadingParameters.getParameter("enemy_base");
        agp.forceMonuments = (boolean) loadingParameters.getParameter("tasks");
        agp.friendlyBaseEnabled = true;
        SandboxLevelGenerator generator = new SandboxLevelGenerator(gameController, agp, loadingParameters);
        generator.generate();

        endCreation();
        // Runs after endCreation, so the camera moves onto the generated layout.
        forceCameraToOptimalPosition();
    }


    /**
     * Seeding with the level index before the generator is built means the same level number
     * repeats the same random sequence. The map size is read from the generator, which is why the
     * generator must exist before initSizeAndMode.
     */
    private void createCampaignLevel(LoadingParameters loadingParameters) {
        int level = (int) loadingParameters.getParameter("level");
        RandomizeYio.initPredictableRandom(level);
        CampaignLevelGenerator generator = new CampaignLevelGenerator(gameController, level);
        int mapSize = generator.currentLevel.mapSize;
        initSizeAndMode(mapSize, 1);
        beginCreation();

        gameController.setCurrentLevelIndex(level);
        generator.generate();

        endCreation();
        forceCameraToOptimalPosition();
    }


    /**
     * Registers the controller as a menu listener, then rebuilds and hides the gameplay panels.
     * The construction dialog's update needs are reset first, but only when an old dialog exists
     * and expensive optimizations are on.
     */
    private void prepareMenu() {
        yioGdxGame.menuControllerYio.addListener(gameController);
        Scenes.workgroupsPanel.create();
        Scenes.workgroupsPanel.hide();
        ConstructionDialog dialog = Scenes.constructionDialog.dialog;
        if (dialog != null && EditorManager.expensiveOptimizationsEnabled) {
            dialog.resetUpdateNeeds();
        }
        Scenes.constructionDialog.create();
        Scenes.constructionDialog.hide();
        Scenes.campaignMenu.checkToInitLevelSelector();
        Scenes.campaignMenu.hideLevelSelector();
        Scenes.gameOverlay.create();
        gameController.deselect();
    }


    /**
     * Blank editor map in mode 3: EmptyLevelGenerator makes the base, and the editor manager and
     * overlay are created after endCreation.
     */
    private void createEditorLevel(LoadingParameters loadingParameters) {
        int mapSize = (int) loadingParameters.getParameter("map_size");
        initSizeAndMode(mapSize, 3);
        beginCreation();

        EmptyLevelGenerator levelGenerator = new EmptyLevelGenerator(gameController);
        levelGenerator.generate();

        endCreation();
        gameController.createEditorManager();
        gameController.editorManager.defaultValues();
        Scenes.editorOverlay.create();
    }


    /**
     * Reopens an editor save in mode 3 whatever the tree says. The slot key is kept in GameRules,
     * and eatery and cottage are switched on after loading.
     */
    private void loadEditorSlot(LoadingParameters loadingParameters) {
        NodeYio tree = (NodeYio) loadingParameters.getParameter("tree");

        int levelSize = tree.getChild("general_info").getChild("level_size").getIntValue();
        int gameMode = 3;
        initSizeAndMode(levelSize, gameMode);
        beginCreation();

        LevelGeneratorFromTree generator = new LevelGeneratorFromTree(gameController, tree);
        generator.generate();

        endCreation();
        gameController.createEditorManager();

        GameRules.loadedSlotKey = loadingParameters.getParameter("slot_key").toString();
        Scenes.editorOverlay.create();
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;
    }


    /**
     * The size is pulled from the level code itself before anything is created;
     * decodeManager.perform then builds the objects in place of a generator.
     */
    private void decodeEditorLevel(LoadingParameters loadingParameters) {
        String levelCode = (String) loadingParameters.getParameter("level_code");

        DecodeManager decodeManager = gameController.decodeManager;
        int levelSize = decodeManager.extractLevelSize(levelCode);
        int gameMode = 3;
        initSizeAndMode(levelSize, gameMode);
        beginCreation();

        decodeManager.perform(levelCode);

        endCreation();
        gameController.createEditorManager();

        Scenes.editorOverlay.create();
    }


    /**
     * Plays an editor-made tree in mode 4, gives the player time before the first enemy wave, and
     * clears match statistics after the level is built.
     */
    private void playEditorLevel(LoadingParameters loadingParameters) {
        NodeYio tree = (NodeYio) loadingParameters.getParameter("tree");

        int levelSize = tree.getChild("general_info").getChild("level_size").getIntValue();
        int gameMode = 4;
        initSizeAndMode(levelSize, gameMode);
        beginCreation();

        LevelGeneratorFromTree generator = new LevelGeneratorFromTree(gameController, tree);
        generator.generate();

        endCreation();
        gameController.enemiesManager.givePlayerSomeTimeToPrepareForFirstWave();
        GameRules.loadedSlotKey = loadingParameters.getParameter("slot_key").toString();
        MatchStatistics.defaultValues();
    }


    /**
     * Same steps as loadEditorSlot, but no slot key is stored and no GameRules flags are set.
     */
    private void importEditorLevel(LoadingParameters loadingParameters) {
        NodeYio tree = (NodeYio) loadingParameters.getParameter("tree");

        int levelSize = tree.getChild("general_info").getChild("level_size").getIntValue();
        int gameMode = 3;
        initSizeAndMode(levelSize, gameMode);
        beginCreation();

        LevelGeneratorFromTree generator = new LevelGeneratorFromTree(gameController, tree);
        generator.generate();

        endCreation();
        gameController.createEditorManager();

        Scenes.editorOverlay.create();
    }


    /**
     * Mode 5. The generator is built first because the map size comes from its level, and
     * userLevelMode and the key are set after loading finishes.
     */
    private void playUserLevel(LoadingParameters loadingParameters) {
        String key = (String) loadingParameters.getParameter("key");
        UserLevelGenerator generator = new UserLevelGenerator(gameController, key);
        initSizeAndMode(generator.level.mapSize, 5);
        beginCreation();

        generator.generate();

        endCreation();
        gameController.enemiesManager.givePlayerSomeTimeToPrepareForFirstWave();
        forceCameraToOptimalPosition();
        GameRules.loadedSlotKey = key;
        GameRules.userLevelMode = true;
    }


    /**
     * Seeds randomly, then, if a level_number is given, reseeds with it and takes a map size from
     * MapSizeGenerator; without level_number the size stays 1. Mode 2, empty map, then a debug
     * controller of the given debug_type.
     */
    private void createDebugLevel(LoadingParameters loadingParameters) {
        RandomizeYio.initPredictableRandom(YioGdxGame.random.nextInt());
        int mapSize = 1;
        Object levelNumberObject = loadingParameters.getParameter("level_number");
        if (levelNumberObject != null) {
            int levelNumber = (int) levelNumberObject;
            RandomizeYio.initPredictableRandom(levelNumber);
            MapSizeGenerator mapSizeGenerator = new MapSizeGenerator(levelNumber, RandomizeYio.predictableRandom);
            mapSize = mapSizeGenerator.getRandomMapSize();
        }
        initSizeAndMode(mapSize, 2);
        beginCreation();

        EmptyLevelGenerator levelGenerator = new EmptyLevelGenerator(gameController);
        levelGenerator.generate();

        endCreation();

        int debugType = (int) loadingParameters.getParameter("debug_type");
        gameController.createDebugController(debugType);
    }


    /**
     * Every load first reseeds the predictable random from the game-wide Random, so modes that do
     * not reseed again get a new layout each time.
     */
    public void startLoading(int loadingMode, LoadingParameters loadingParameters) {
        RandomizeYio.initPredictableRandom(YioGdxGame.random.nextInt());
        switch (loadingMode) {
            // An unknown loadingMode matches no case, so nothing is built.
            default:
                break;
            case 0:
                createSandboxLevel(loadingParameters);
                break;
            case 1:
                createCampaignLevel(loadingParameters);
                break;
            case 2:
                loadGameFromSlot(loadingParameters);
                break;
            case 3:
                createDebugLevel(loadingParameters);
                break;
            case 4:
                createEditorLevel(loadingParameters);
                break;
            case 5:
                loadEditorSlot(loadingParameters);
                break;
            case 6:
                playEditorLevel(loadingParameters);
                break;
            case 7:
                importEditorLevel(loadingParameters);
                break;
            case 8:
                playUserLevel(loadingParameters);
                break;
            case 9:
                decodeEditorLevel(loadingParameters);
                break;
        }
    }
}
