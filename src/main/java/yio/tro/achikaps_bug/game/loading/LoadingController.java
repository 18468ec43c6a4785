/*
 * Loads a level of one of seven kinds, chosen by an integer type. Each kind sets map size and game
 * mode, resets and rebuilds the game objects in beginCreation, and runs a level generator.
 * endCreation then sets up camera, view and menus. Editor and debug loads add their own controller
 * after endCreation, and campaign and skirmish loads finish by moving the camera. Everything is
 * written into the shared GameController and GameView.
 */
package yio.tro.achikaps_bug.game.loading;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.GameController;
import yio.tro.achikaps_bug.game.GameView;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsModel;
import yio.tro.achikaps_bug.game.loading.campaign.CampaignLevelGenerator;
import yio.tro.achikaps_bug.game.loading.campaign.random_levels.MapSizeGenerator;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class LoadingController {

    /**
     * 0.7% of the screen width, evaluated once when the class loads, so Gdx.graphics must be ready
     * by then. With a width of 1000 this gives 7.
     */
    public static final float MINERAL_DEFAULT_RADIUS = 0.007f*Gdx.graphics.getWidth();
    GameController gameController;
    YioGdxGame yioGdxGame;
    GameView gameView;
    PlanetsModel planetsModel;
    /**
     * Copied once from the controller in the constructor and never refreshed.
     */
    int w, h;
    /**
     * Set from gameController.random in beginCreation, after the game objects are created.
     */
    Random random;


    public LoadingController(GameController gameController) {
        this.gameController = gameController;
        yioGdxGame = gameController.yioGdxGame;
        gameView = yioGdxGame.gameView;
        planetsModel = gameController.planetsModel;

        w = gameController.w;
        h = gameController.h;
    }


    public void startLoading(int type, LoadingParameters lp) {
        // Every load is seeded first with a fresh random number. Campaign and debug loads reseed
        // afterwards. A type that matches no case does nothing but this seeding.
        gameController.initPredictableRandom(YioGdxGame.random.nextInt());
        switch (type) {
            case 1: // campaign
                createCampaignLevel(lp);
                break;
            case 2: // load saved game
                loadGameFromSlot(lp);
                break;
            case 3: // debug
                createDebugLevel(lp);
                break;
            case 4: // create editor level
                createEditorLevel(lp);
                break;
            case 5: // load editor level
                loadEditorSlot(lp);
                break;
            case 6: // test editor level
                playEditorLevel(lp);
                break;
            case 0: // skirmish
                createSkirmishLevel(lp);
                break;
        }
    }


    private void playEditorLevel(LoadingParameters lp) {
        NodeYio<String, String> rootNode = (NodeYio<String, String>) lp.getParameter("tree");
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        // Test play runs in mode 4, while loading the same tree for editing uses mode 3. The tree
        // must hold general_info/level_size.
        initSizeAndMode(levelSize, 4);

        beginCreation();
        TreeLevelGenerator levelGenerator = new TreeLevelGenerator(gameController, rootNode);
        levelGenerator.generate();
        endCreation();
    }


    private void loadEditorSlot(LoadingParameters lp) {
        NodeYio<String, String> rootNode = (NodeYio<String, String>) lp.getParameter("tree");
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        initSizeAndMode(levelSize, 3);

        beginCreation();
        TreeLevelGenerator levelGenerator = new TreeLevelGenerator(gameController, rootNode);
        levelGenerator.generate();
        endCreation();

        // The editor overlay and editor controller are created only after endCreation has built
        // the menus.
        Scenes.editorOverlay.createScene();
        gameController.createEditorController();
    }


    private void createEditorLevel(LoadingParameters lp) {
        int mapSize = (int) lp.getParameter("map_size");
        initSizeAndMode(mapSize, 3);

        beginCreation();
        EmptyLevelGenerator levelGenerator = new EmptyLevelGenerator(gameController);
        levelGenerator.generate();
        endCreation();

        Scenes.editorOverlay.createScene();
        gameController.createEditorController();
    }


    private void createDebugLevel(LoadingParameters lp) {
        // Without "level_number" the seed is random and the map size is 1. With it, the seed is
        // the level number and MapSizeGenerator draws the size from that seeded random. So the
        // same number always gives the same size.
        int lvl = YioGdxGame.random.nextInt();
        gameController.initPredictableRandom(lvl);
        int mapSize = 1;
        Object lvlNumberObject = lp.getParameter("level_number");
        if (lvlNumberObject != null) {
            lvl = (int) lvlNumberObject;
            gameController.initPredictableRandom(lvl);
            MapSizeGenerator mapSizeGenerator = new MapSizeGenerator(lvl, gameController.predictableRandom);
            mapSize = mapSizeGenerator.getRandomMapSize();
        }
        initSizeAndMode(mapSize, 2);

        beginCreation();
        EmptyLevelGenerator levelGenerator = new EmptyLevelGenerator(gameController);
        levelGenerator.generate();
        endCreation();

        // "debug_type" has to be present, because it is cast to int after the level is built.
        int debugType = (int) lp.getParameter("debug_type");
        gameController.createDebugController(debugType);
    }


    private void loadGameFromSlot(LoadingParameters lp) {
        NodeYio<String, String> rootNode = (NodeYio<String, String>) lp.getParameter("tree");
        int levelSize = rootNode.getChild("general_info").getChild("level_size").getIntValue();
        // Unlike the editor loads, a saved game restores the game mode stored in the tree.
        int gameMode = rootNode.getChild("general_info").getChild("game_mode").getIntValue();
        initSizeAndMode(levelSize, gameMode);

        beginCreation();
        TreeLevelGenerator levelGenerator = new TreeLevelGenerator(gameController, rootNode);
        levelGenerator.generate();
        endCreation();
    }


    private void createCampaignLevel(LoadingParameters lp) {
        int levelNumber = (int) lp.getParameter("level");
        // Seeding with the level number comes before the generator is built, because
        // initSizeAndMode needs the map size from its currentLevel.
        gameController.initPredictableRandom(levelNumber);
        CampaignLevelGenerator campaignLevelGenerator = new CampaignLevelGenerator(gameController, levelNumber);
        initSizeAndMode(campaignLevelGenerator.currentLevel.mapSize, 1);
        beginCreation();
        // Set after beginCreation has run gameController.defaultValues.
        gameController.setCurrentLevelIndex(levelNumber);
        campaignLevelGenerator.generate();
        endCreation();

        forceCameraToOptimalPosition();
    }


    private void createSkirmishLevel(LoadingParameters lp) {
        int sizeIndex = (Integer) lp.getParameter("level_size");
        initSizeAndMode(sizeIndex, 0);
        beginCreation();

        AdventureGenerationParameters agp = new AdventureGenerationParameters();
        agp.palaceEnabled = (Boolean) lp.getParameter("palace");
        // Skirmish turns off random adventures and starting production. The palace comes from the
        // "palace" parameter.
        agp.randomAdventuresEnabled = false;
        agp.startingProduction = false;
        // Grows with the size index: 0 gives 1, 1 gives 5, 2 gives 9.
        agp.minNumberOfDeposits = 4 * sizeIndex + 1;

        SkirmishLevelGenerator levelGenerator;
        levelGenerator = new SkirmishLevelGenerator(gameController, agp, lp);
        levelGenerator.generate();
        endCreation();

        forceCameraToOptimalPosition();
    }


    /**
     * Used only by campaign and skirmish loads. The animation texture is refreshed after the
     * camera moves.
     */
    private void forceCameraToOptimalPosition() {
        gameController.cameraController.goToOptimalPosition();
        gameView.updateAnimationTexture();
    }


    private void initSizeAndMode(int levelSize, int gameMode) {
        gameController.initSizeValues(levelSize);
        gameController.gameMode = gameMode;
    }


    /**
     * Positions are forced before the camera is initialised. The zoom levels combine the camera's
     * values with initialLevelSize. The game is unpaused only after the menus are prepared.
     */
    private void endCreation() {
        gameController.forcePositions();

        gameController.cameraController.init();
        gameView.defaultValues();
        gameView.updateAnimationTexture();
        gameView.beginSpawnProcess();
        gameView.setZoomLevels(gameController.cameraController.getZoomValues(), gameController.initialLevelSize);

        prepareMenu();
        yioGdxGame.setGamePaused(false);
        yioGdxGame.beginBackgroundChange(4);

        debuggingStuff();
    }


    /**
     * Registers the game controller as a menu listener and rebuilds the in-game scenes for the new
     * level.
     */
    private void prepareMenu() {
        yioGdxGame.menuControllerYio.addListener(gameController);
        Scenes.workgroupsPanel.createScene();
        Scenes.campaignMenu.hideLevelSelector();
        Scenes.gameOverlay.createScene();
        Scenes.actionsMenu.updateProductionRecipes();
    }


    private void debuggingStuff() {

    }


    /**
     * The controller is reset and the camera created before the game objects. random is cached
     * only afterwards, once createGameObjects has run.
     */
    private void beginCreation() {
        Yio.safeSay("Loading level...");
        gameController.defaultValues();
        gameController.createCamera();
        gameController.createGameObjects();
        random = gameController.random;
    }

}
