/*
 * Central controller for a match: it holds every game subsystem, advances them each frame and
 * turns touch input into world actions. The constructor builds the managers that live across
 * matches, defaultValues resets them, createGameObjects builds the per-match managers and the
 * repeat tasks, and onEndCreation lets each manager finish setup once a level is loaded. move must
 * not run before createGameObjects, because moveActually and moveVisually call the per-match
 * managers without null checks. Touch events share screenX, screenY, convertedTouchPoint,
 * currentTouchCount and touchMode; a click is handled only when the last finger lifts.
 */
package yio.tro.achikaps.game;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.blessings.BlessingsManager;
import yio.tro.achikaps.game.cargo_drones.CargoDronesManager;
import yio.tro.achikaps.game.combat.BulletsManager;
import yio.tro.achikaps.game.combat.EnemiesManager;
import yio.tro.achikaps.game.combat.bombing.BombingManager;
import yio.tro.achikaps.game.combat.worms.WormsManager;
import yio.tro.achikaps.game.debug.DebugController;
import yio.tro.achikaps.game.debug.DebugControllerGenerator;
import yio.tro.achikaps.game.debug.DebugControllerInfo;
import yio.tro.achikaps.game.debug.DebugControllerOptimization;
import yio.tro.achikaps.game.debug.TestBuildAndCancel;
import yio.tro.achikaps.game.debug.TestBuildQueueSingle;
import yio.tro.achikaps.game.debug.TestRequests;
import yio.tro.achikaps.game.debug.TestStorage;
import yio.tro.achikaps.game.editor.DecodeManager;
import yio.tro.achikaps.game.editor.EditorManager;
import yio.tro.achikaps.game.editor.EncodeManager;
import yio.tro.achikaps.game.editor.GreetingsManager;
import yio.tro.achikaps.game.friendly.FriendlyBaseManager;
import yio.tro.achikaps.game.game_objects.ExplosionManager;
import yio.tro.achikaps.game.game_objects.ForefingerGame;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_objects.UnitsManager;
import yio.tro.achikaps.game.game_objects.planets.Airport;
import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.PlanetsManager;
import yio.tro.achikaps.game.game_objects.planets.SampleManager;
import yio.tro.achikaps.game.game_objects.planets.buff_areas.BuffViewType;
import yio.tro.achikaps.game.grid.GridManager;
import yio.tro.achikaps.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps.game.mosquitoes.MosquitoesManager;
import yio.tro.achikaps.game.problem_notification.ProblemNotificationManager;
import yio.tro.achikaps.game.production_recipes.ProductionRecipesManager;
import yio.tro.achikaps.game.projectiles.ProjectilesManager;
import yio.tro.achikaps.game.quests.QuestController;
import yio.tro.achikaps.game.save.AutoSaveController;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.game.save.SaveSlotInfo;
import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.sandbox_tasks.SandboxTasksManager;
import yio.tro.achikaps.game.tasks.UseTaskManager;
import yio.tro.achikaps.game.upgrades.UpgradesManager;
import yio.tro.achikaps.game.workgroups.AutoBalanceController;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerListener;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.ClickDetector;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class GameController implements MenuControllerListener {

    /**
     * Owning game object, used for the camera view, the menu controller and the paused flag.
     */
    public YioGdxGame yioGdxGame;
    /**
     * Screen size in pixels, read once at construction; used to centre touch coordinates and to
     * scale level bounds.
     */
    public int w;
    public int h;
    public CameraController cameraController;
    public PlanetsManager planetsManager;
    public UnitsManager unitsManager;
    public Scenario scenario;
    public EnemiesManager enemiesManager;
    public BulletsManager bulletsManager;
    public ExplosionManager explosionManager;
    public QuestController questController;
    public BombingManager bombingManager;
    public WormsManager wormsManager;
    /**
     * Size code given to initSizeValues; 0, 1 and 2 map to level widths of 2, 4 and 6 screen
     * widths.
     */
    public int initialLevelSize;
    public boolean backgroundVisible;
    public SpeedManager speedManager;
    public BackgroundParticlesManager particlesModel;
    public int currentLevelIndex;
    public EditorManager editorManager;
    public AutoSaveController autoSaveController;
    public QuickPlatformManager quickPlatformManager;
    public QuickLinksManager quickLinksManager;
    public QuickObstaclesManager quickObstaclesManager;
    private DebugActionsController debugActionsController;
    /**
     * Listeners told about planet selection; defaultValues clears the list, so listeners added
     * before a reset are dropped.
     */
    ArrayList<GameListener> gameListeners;
    public boolean bugDetected;
    long currentTime;
    public SampleManager sampleManager;
    /**
     * Number of fingers currently down; touchUp clamps it at zero and only handles a click once it
     * returns to zero.
     */
    public int currentTouchCount;
    public ForefingerGame forefingerGame;
    /**
     * Level size in world units, set by setBounds; height is always 1.5 times width, and clicks
     * outside this rectangle are ignored.
     */
    public float boundHeight;
    public float boundWidth;
    /**
     * Periodic checks built by createRepeats and advanced on every logic tick by moveRepeats.
     */
    ArrayList<RepeatYio<GameController>> repeats;
    public AutoBalanceController autoBalanceController;
    public BorderManager borderManager;
    public CargoDronesManager cargoDronesManager;
    public FriendlyBaseManager friendlyBaseManager;
    public MosquitoesManager mosquitoesManager;
    public UpgradesManager upgradesManager;
    public GridManager gridManager;
    public EncodeManager encodeManager;
    public DecodeManager decodeManager;
    public BlessingsManager blessingsManager;
    public GreetingsManager greetingsManager;
    public ProjectilesManager projectilesManager;
    public ProblemNotificationManager problemNotificationManager;
    public ArtificialIntelligence artificialIntelligence;
    public DebugController debugController;
    public SandboxTasksManager sandboxTasksManager;
    public ProductionRecipesManager productionRecipesManager;


    ClickDetector clickDetector;
    /**
     * Match type; createCurrentSaveSlotInfo labels 0 sandbox, 1 campaign, 2 Debug, 3 editor, and 4
     * and 5 custom.
     */
    public int gameMode;
    public RectangleYio levelBounds;
    /**
     * Raw screen position of the latest touchDown.
     */
    public PointYio touchDownPos;
    /**
     * Latest touch position in world coordinates, recomputed by updateConvertedTouchPoint from the
     * camera position and zoom.
     */
    public PointYio convertedTouchPoint;
    /**
     * Current input mode; 1 is a pending build click, 7, 9, 10 and 11 each show their own overlay
     * UI, and 10 and 11 take drags away from the camera.
     */
    public int touchMode;
    /**
     * Planet type used by build mode; setTouchMode and the editor read it.
     */
    public int buildType;
    public int screenX;
    public int screenY;
    public LongTapManager longTapManager;


    /**
     * Builds the managers that persist between matches; per-match managers such as units and
     * enemies are left for createGameObjects.
     */
    public GameController(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();

        RandomizeYio.init();
        GameRules.initialize();

        cameraController = new CameraController(this);
        problemNotificationManager = new ProblemNotificationManager(this);
        touchDownPos = new PointYio();
        levelBounds = new RectangleYio();
        convertedTouchPoint = new PointYio();
        planetsManager = new PlanetsManager(this);

        gameListeners = new ArrayList<>();
        debugActionsController = new DebugActionsController(this);
        speedManager = new SpeedManager(this);
        sampleManager = new SampleManager(this);

        quickPlatformManager = new QuickPlatformManager(this);

        borderManager = new BorderManager(this);
        quickLinksManager = new QuickLinksManager(this);
        longTapManager = new LongTapManager(this);

        clickDetector = new ClickDetector();

        quickObstaclesManager = new QuickObstaclesManager(this);
        // Stays null until createGameObjects, so moveVisually must not run before it.
        autoBalanceController = null;

        mosquitoesManager = new MosquitoesManager(this);

        upgradesManager = new UpgradesManager(this);

        gridManager = new GridManager(this);

        encodeManager = new EncodeManager(this);
        decodeManager = new DecodeManager(this);

        blessingsManager = new BlessingsManager(this);
        greetingsManager = new GreetingsManager(this);

        projectilesManager = new ProjectilesManager(this);

        productionRecipesManager = new ProductionRecipesManager(this);
    }


    /**
     * Reports a loss only when no units are alive and at most one planet is linked. Modes 2 and 3
     * never lose. Without goals, only mode 0 can lose: a sandbox match with zero units and one
     * linked planet ends, while a campaign match in the same state with an empty goal list does
     * not.
     */
    private void checkForLose() {
        if (gameMode == 3) return;
        if (gameMode == 2) return;

        if (unitsManager.numberOfUnitsAlive() > 0) return;
        if (planetsManager.numberOfLinkedPlanets() > 1) return;
        if (scenario.getGoals().size() == 0 && gameMode != 0) return;

        onMatchEnded();

        Scenes.afterGameMenu.create(false);
    }


    /**
     * Reports a win once the scenario is complete and has at least one goal, and no message dialog
     * is visible. Mode 0 never wins and endProcessed stops a repeat. With autoEndMatch the
     * after-game menu opens; otherwise only a notification shows and endProcessed is set, so later
     * calls return early.
     */
    private void checkForWin() {
        if (gameMode == 3) return;
        if (gameMode == 0) return;
        if (!scenario.isComplete()) return;
        if (Scenes.messageDialog.isCurrentlyVisible()) return;
        if (scenario.getGoals().size() == 0) return;
        if (scenario.endProcessed) return;

        notifyEveryoneAboutLevelCompletion();
        onMatchEnded();

        if (SettingsManager.getInstance().autoEndMatch) {
            Scenes.afterGameMenu.create(true);
        } else {
            scenario.endProcessed = true;
            Scenes.notification.show("level_complete");
        }
    }


    /**
     * The sandbox task manager is created only when GameRules.sandboxTasks is set; otherwise the
     * field keeps the null set in createGameObjects.
     */
    private void checkToCreateSandboxTasksManager() {
        if (!GameRules.sandboxTasks) return;
        sandboxTasksManager = new SandboxTasksManager(this);
    }


    /**
     * Skipped in mode 2 and when the level index is past the last known level. The win check runs
     * before the loss check.
     */
    private void checkToEndGame() {
        if (gameMode == 2) return;
        if (currentLevelIndex > YioGdxGame.getIndexOfLastLevel()) return;

        checkForWin();
        checkForLose();
    }


    /**
     * Hides all four mode overlays first so that switching modes never leaves an old overlay
     * visible, then shows the one for the new mode, if any.
     */
    private void checkToShowSpecificModeUI(int touchMode) {
        Scenes.gameOverlay.hideQuickPlatformUI();
        Scenes.gameOverlay.hideAttackModeUI();
        Scenes.gameOverlay.hideQuickLinksModeUI();
        Scenes.gameOverlay.hideQuickObstaclesModeUI();

        if (touchMode == 7) {
            Scenes.gameOverlay.showQuickPlatformUI();
        }

        if (touchMode == 9) {
            Scenes.gameOverlay.showAttackModeUI();
        }

        if (touchMode == 10) {
            Scenes.gameOverlay.showQuickLinksUI();
        }

        if (touchMode == 11) {
            Scenes.gameOverlay.showQuickObstaclesUI();
        }
    }


    /**
     * Each RepeatYio gets this controller as parent and is advanced once per logic tick, so at
     * higher game speed these checks also run more often in real time.
     */
    private void createRepeats() {
        repeats = new ArrayList<>();

        repeats.add(new RepeatYio<GameController>(this, 300) {
            @Override
            public void performAction() {
                parent.planetsManager.checkToRemoveCollapsedLinks();
            }
        });

        repeats.add(new RepeatYio<GameController>(this, 60) {
            @Override
            public void performAction() {
                parent.planetsManager.checkToDeletePlanetPlans();
            }
        });

        repeats.add(new RepeatYio<GameController>(this, 50) {
            @Override
            public void performAction() {
                parent.checkToEndGame();
            }
        });

        repeats.add(new RepeatYio<GameController>(this, 60) {
            @Override
            public void performAction() {
                Scenes.gameInfoPanel.updateMineralsBlocks();
            }
        });
    }


    /**
     * In modes 10 and 11 drags go to the quick links and quick obstacles managers instead of the
     * camera and long tap handling.
     */
    private boolean isDragCaughtByTouchMode() {
        if (touchMode == 10) return true;
        if (touchMode == 11) return true;

        return false;
    }


    /**
     * Walks back from the most recent survived wave, subtracting that wave's enemy count from the
     * enemies still alive and taking one wave off the survived count, until the alive count is
     * used up or no waves remain. Example: 5 alive, 3 waves survived, wave index 2 had 4 enemies:
     * n becomes 1 and waves 2; if wave index 1 had 3, n becomes -2, waves 1, and the loop stops.
     */
    private void makeSomeCorrectionsToStatistics() {
        int n = enemiesManager.numberOfEnemiesAlive();

        while (n > 0 && MatchStatistics.wavesSurvived != 0) {
            n -= enemiesManager.getEnemiesNumberInWave(MatchStatistics.wavesSurvived - 1);
            MatchStatistics.decreaseWavesSurvived(1);
        }
    }


    /**
     * One logic tick. move calls it once at normal speed or getSpeed times per frame otherwise, so
     * everything here scales with game speed.
     */
    private void moveActually() {
        moveDebug();
        moveRepeats();
        moveEditor();
        moveArtificialIntelligence();
        problemNotificationManager.move();
        scenario.move();
        particlesModel.move();
        explosionManager.move();
        planetsManager.move();
        enemiesManager.moveActually();
        bulletsManager.move();
        questController.move();
        bombingManager.moveActually();
        wormsManager.move();
        unitsManager.moveActually();
        cargoDronesManager.moveActually();
        friendlyBaseManager.moveActually();
        Scenes.gameInfoPanel.movePanel();
        mosquitoesManager.move();
        upgradesManager.moveActually();
        gridManager.moveActually();
        blessingsManager.moveActually();
        projectilesManager.moveActually();
    }


    private void moveArtificialIntelligence() {
        if (artificialIntelligence == null) return;

        artificialIntelligence.move();
    }


    /**
     * Debug controllers run only in mode 2.
     */
    private void moveDebug() {
        if (gameMode != 2) return;

        if (debugController != null) {
            debugController.move();
        }
    }


    /**
     * The editor manager runs only in mode 3 and only after createEditorManager has been called.
     */
    private void moveEditor() {
        if (gameMode != 3) return;
        if (editorManager == null) return;

        editorManager.move();
    }


    private void moveForefinger() {
        if (forefingerGame.isVisible()) forefingerGame.move();
    }


    private void moveRepeats() {
        for (RepeatYio<GameController> repeat : repeats) {
            repeat.move();
        }
    }


    private void moveSandboxTasks() {
        if (sandboxTasksManager == null) return;

        sandboxTasksManager.move();
    }


    /**
     * Runs once per frame whatever the game speed, so camera, animation and UI stay smooth while
     * logic ticks repeat.
     */
    private void moveVisually() {
        cameraController.move();
        moveForefinger();
        moveSandboxTasks();
        planetsManager.moveVisually();
        unitsManager.moveVisually();
        // autoBalanceController is created in createGameObjects; it is null before that.
        autoBalanceController.moveVisually();
        enemiesManager.moveVisually();
        bombingManager.moveVisually();
        cargoDronesManager.moveVisually();
        longTapManager.move();
        friendlyBaseManager.moveVisually();
        upgradesManager.moveVisually();
        gridManager.moveVisually();
        blessingsManager.moveVisually();
        greetingsManager.move();
        projectilesManager.moveVisually();
    }


    /**
     * Records completion according to mode: mode 1 updates campaign progress and two menus by
     * level index, modes 4 and 5 report the loaded slot key to their completion managers, and
     * other modes record nothing.
     */
    private void notifyEveryoneAboutLevelCompletion() {
        if (gameMode == 1) {
            CampaignProgressManager.getInstance().markLevelAsCompleted(currentLevelIndex);
            Scenes.campaignMenu.notifyAboutLevelCompletion(currentLevelIndex);
            Scenes.chooseGameMode.notifyAboutLevelCompletion(currentLevelIndex);
        }
        if (gameMode == 5) {
            UserLevelProgressManager.getInstance().onLevelCompleted(GameRules.loadedSlotKey);
        }
        if (gameMode == 4) {
            EditorLevelCompletionManager.getInstance().onLevelCompleted(GameRules.loadedSlotKey);
        }
    }


    /**
     * Handles a finished tap at convertedTouchPoint. Taps outside the level rectangle are dropped,
     * and a visible forefinger can consume the tap first. The switch then dispatches by touchMode,
     * after which enemies (mode 3 only) and the editor, if present, also receive the tap.
     */
    private void onClick() {
        if (!InterfaceElement.isTouchInsideRectangle(convertedTouchPoint.x, convertedTouchPoint.y, 0, 0, boundWidth, boundHeight)) {
            return;
        }

        if (forefingerGame.isVisible()) {
            if (forefingerGame.touchDown((int) convertedTouchPoint.x, (int) convertedTouchPoint.y)) return;
        }

        switch (touchMode) {
            case 0:
                planetsManager.onClick(convertedTouchPoint);
                break;
            case 1:
                // Build mode ends after one tap; touchMode is assigned directly, so setTouchMode's
                // reset hook and overlay update do not run here.
                planetsManager.onBuildPlanetClick();
                touchMode = 0;
                break;
            case 2:
                planetsManager.onClick(convertedTouchPoint);
                break;
            case 9:
                // Requires the selected planet to be an Airport; any other planet type throws
                // ClassCastException at this cast.
                bombingManager.addTag(
                        (Airport) planetsManager.selectedPlanet,
                        convertedTouchPoint
                );
                break;
            case 7:
                quickPlatformManager.onClick(convertedTouchPoint);
                break;
        }

        if (gameMode == 3) {
            enemiesManager.onClick(convertedTouchPoint);
        }

        if (editorManager != null) {
            editorManager.onClick(convertedTouchPoint, touchMode, buildType);
        }
    }


    /**
     * Called when touchMode returns to 0: clears bombing tags and resets quick-platform state.
     */
    private void onClickModeReset() {
        bombingManager.clearTags();
        quickPlatformManager.onClickModeReset();
    }


    private void onMatchEnded() {
        makeSomeCorrectionsToStatistics();
    }


    private void showTouchPositionInConsole(int x, int y) {
        // use this method to get coordinates of any point

        updateConvertedTouchPoint(x, y);

        // Prints the position as fractions of the level size rounded to two places; for example x
        // 540 in a level 2160 wide prints 0.25.
        double tx = Yio.roundUp(convertedTouchPoint.x / boundWidth, 2);
        double ty = Yio.roundUp(convertedTouchPoint.y / boundHeight, 2);

        System.out.println("(" + tx + ", " + ty + ")");
    }


    /**
     * Maps a screen point to world space around the camera: offset from screen centre, scaled by
     * zoom, plus camera position. Example: w 1000, x 700, zoom 2, camera x 3000 gives (700 - 500)
     * * 2 + 3000 = 3400.
     */
    private void updateConvertedTouchPoint(int x, int y) {
        convertedTouchPoint.x = ((x - w * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.x);
        convertedTouchPoint.y = ((y - h * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.y);
    }


    private void updateScreenXY(int x, int y) {
        screenX = x;
        screenY = y;

        updateConvertedTouchPoint(x, y);
    }


    private void updateTouchDownXY(int x, int y) {
        touchDownPos.set(x, y);
    }


    public void addGameListener(GameListener gameListener) {
        Yio.addToEndByIterator(gameListeners, gameListener);
    }


    /**
     * Counts live minerals stored on player planets plus those carried by live units; type -1
     * counts every type.
     */
    public int countMinerals(int type) {
        int count = 0;

        for (Planet planet : planetsManager.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (!mineral.isAlive()) continue;
                if ((type == -1 || mineral.getType() == type)) count++;
            }
        }

        for (Unit unit : unitsManager.units) {
            if (!unit.isAlive()) continue;
            if (!unit.hasMineral()) continue;
            if ((type == -1 || unit.getStoredMineral().getType() == type)) count++;
        }

        return count;
    }


    public void createCamera() {
        yioGdxGame.gameView.createOrthoCam();
        cameraController.createCamera();
        yioGdxGame.gameView.updateCam();
    }


    /**
     * The name is built from localized mode strings, with the level index appended for campaign;
     * an unlisted mode leaves it empty. The description is the current date.
     */
    public SaveSlotInfo createCurrentSaveSlotInfo() {
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();
        String name = "";
        String modeName = "";

        switch (gameMode) {
            case 1:
                modeName = LanguagesManager.getInstance().getString("game_mode_campaign") + ", " +
                        LanguagesManager.getInstance().getString("game_mode_lvl") + " " +
                        currentLevelIndex;
                break;
            case 0:
                modeName = LanguagesManager.getInstance().getString("game_mode_sandbox");
                break;
            case 3:
                modeName = LanguagesManager.getInstance().getString("editor_game_mode");
                break;
            case 2:
                modeName = "Debug";
                break;
            case 4:
            case 5:
                modeName = LanguagesManager.getInstance().getString("game_mode_custom");
                break;
        }

        name += modeName;
        saveSlotInfo.name = name;
        saveSlotInfo.description = Yio.getDate();
        return saveSlotInfo;
    }


    /**
     * Types 0 to 6 pick a debug controller; any other value keeps the previous one.
     */
    public void createDebugController(int type) {
        switch (type) {
            case 0:
                debugController = new DebugControllerGenerator(this);
                break;
            case 1:
                debugController = new TestRequests(this);
                break;
            case 2:
                debugController = new TestBuildAndCancel(this);
                break;
            case 3:
                debugController = new TestBuildQueueSingle(this);
                break;
            case 4:
                debugController = new DebugControllerInfo(this);
                break;
            case 5:
                debugController = new DebugControllerOptimization(this);
                break;
            case 6:
                debugController = new TestStorage(this);
                break;
        }
    }


    /**
     * Registers the editor with the menu controller so it receives menu events before its menu is
     * prepared.
     */
    public void createEditorManager() {
        editorManager = new EditorManager(this);
        yioGdxGame.menuControllerYio.addListener(editorManager);
        editorManager.prepareMenu();
    }


    /**
     * Builds the per-match managers and clears the optional ones: debug, editor, AI and sandbox
     * tasks become null and must be created again afterwards if needed. Repeats are rebuilt last.
     */
    public void createGameObjects() {
        autoBalanceController = new AutoBalanceController(this);
        autoSaveController = new AutoSaveController(this);
        forefingerGame = new ForefingerGame();
        scenario = new Scenario(this);

        planetsManager.createGameObjects();

        particlesModel = new BackgroundParticlesManager(this);

        unitsManager = new UnitsManager(this);
        explosionManager = new ExplosionManager(this);
        questController = new QuestController(this);
        enemiesManager = new EnemiesManager(this);
        bulletsManager = new BulletsManager(this);
        bombingManager = new BombingManager(this);
        wormsManager = new WormsManager(this);

        sampleManager.createSamples();

        debugController = null;
        editorManager = null;
        artificialIntelligence = null;
        sandboxTasksManager = null;
        cargoDronesManager = new CargoDronesManager(this);
        friendlyBaseManager = new FriendlyBaseManager(this);

        createRepeats();
    }


    public void debugActions() {
        if (debugController != null) debugController.debugActions();
        // References are refreshed before the debug actions run so that they work on the current
        // match objects.
        debugActionsController.updateReferences();
        debugActionsController.debugActions();
    }


    /**
     * Resets shared and static game state for a new match. touchMode is set directly to 0 here, so
     * onClickModeReset and the overlay update are not triggered.
     */
    public void defaultValues() {
        GameRules.defaultValues();
        productionRecipesManager.defaultValues();
        MatchStatistics.defaultValues();
        speedManager.defaultValues();
        gameListeners.clear();
        planetsManager.defaultValues();
        cameraController.defaultValues();
        problemNotificationManager.defaultValues();
        UseTaskManager.getInstance().defaultValues();
        currentTouchCount = 0;
        touchDownPos.set(0, 0);
        convertedTouchPoint.set(0, 0);
        bugDetected = false;
        touchMode = 0;
        mosquitoesManager.defaultValues();
        sampleManager.defaultValues();
        upgradesManager.defaultValues();
        blessingsManager.defaultValues();
        greetingsManager.defaultValues();
        projectilesManager.defaultValues();
        CarryPriority.getInstance().defaultValues();
    }


    /**
     * Clears selection, hides selection UI and quick obstacles, then returns to touch mode 0,
     * which clears bombing tags and overlays.
     */
    public void deselect() {
        planetsManager.deselect();
        hideAllSelectionRelatedUI();
        quickObstaclesManager.deactivate();
        resetTouchMode();
    }


    public void forcePositions() {
        planetsManager.forcePositions();
        unitsManager.forcePositions();
    }


    /**
     * Sends an enemy wave when enemies are enabled or in mode 0. Otherwise, with mosquitoes
     * enabled, it forces a mosquito threat only if every scenario goal is a mosquito goal.
     */
    public void forceThreat() {
        if (GameRules.enemiesEnabled || gameMode == 0) {
            enemiesManager.forceWave();
        } else {
            if (GameRules.mosquitoesEnabled) {
                if (scenario.areThereOnlyMosquitoeGoals()) scenario.forceMosquitoeGoalThreat();
            }
        }
    }


    public String getDebugString() {
        if (debugController == null) return "";
        return debugController.getDebugString();
    }


    public int getInitialLevelSize() {
        return initialLevelSize;
    }


    public float getTrackerZoom() {
        return cameraController.viewZoomLevel;
    }


    public YioGdxGame getYioGdxGame() {
        return yioGdxGame;
    }


    public void hideAllSelectionRelatedUI() {
        Scenes.gameOverlay.hidePlanetButtons();
        Scenes.quickConstruction.hide();
        Scenes.bioreactorPanel.hide();
        Scenes.friendlyEntityDialog.hide();
        Scenes.motivatorPanel.hide();
        Scenes.storageUI.hide();
        Scenes.upgradesUI.hide();
        Scenes.transmitterUI.hide();
        Scenes.blessingsUI.hide();
        Scenes.tradingUI.hide();
    }


    /**
     * Sets the level width to a multiple of the screen width; for example w 720 with size 1 gives
     * 2880 by 4320. Values other than 0, 1 and 2 leave the bounds unchanged.
     */
    public void initSizeValues(int initialLevelSize) {
        this.initialLevelSize = initialLevelSize;

        switch (initialLevelSize) {
            case 0:
                setBounds(w * 2);
                break;
            case 1:
                setBounds(w * 4);
                break;
            case 2:
                setBounds(w * 6);
                break;
        }
    }


    public boolean isGameObjectInsideBounds(GameObject gameObject) {
        return isPointInsideBounds(gameObject.position, gameObject.getRadius());
    }


    /**
     * True only if the whole circle of radius r around the point lies within the level rectangle.
     */
    public boolean isPointInsideBounds(PointYio point, double r) {
        if (point.x - r < 0) return false;
        if (point.x + r > boundWidth) return false;
        if (point.y - r < 0) return false;
        if (point.y + r > boundHeight) return false;

        return true;
    }


    public boolean isPosInViewFrame(PointYio pos, float extraR) {
        return cameraController.isPosInViewFrame(pos, extraR);
    }


    /**
     * Only steps of exactly 1 and -1 zoom; other amounts are ignored. The two directions use
     * different amounts, 0.5 and -0.6.
     */
    public void mouseWheelScroll(int amount) {
        if (amount == 1) cameraController.changeZoomLevel(0.5d);
        if (amount == -1) cameraController.changeZoomLevel(-0.6d);
    }


    /**
     * Visual update once per frame, then the logic tick once at normal speed or getSpeed times
     * otherwise; with speed 3 a frame runs three logic ticks and one visual update. A speed of
     * zero or less runs no logic tick.
     */
    public void move() {
        currentTime = System.currentTimeMillis();
        MatchStatistics.move(speedManager.speed);

        moveVisually();

        if (speedManager.isSpeedNormal()) {
            moveActually();
        } else {
            int step = speedManager.getSpeed();
            while (step > 0) {
                moveActually();
                step--;
            }
        }
    }


    public void notifyAboutBug() {
        bugDetected = true;
    }


    /**
     * Used as a hook to autosave whenever any menu button is pressed; it always returns false.
     * Saving is skipped when autosave is off, in mode 3 and while paused.
     */
    @Override
    public boolean onButtonPressed(InterfaceElement interfaceElement) {
        // here we will attempt to save game

        if (!SettingsManager.getInstance().autoSaveEnabled) return false;
        if (gameMode == 3) return false; // auto save doesn't work for editor

        if (!yioGdxGame.gamePaused) {
            autoSaveController.checkToSave();
        }

        return false;
    }


    /**
     * Runs after a level is loaded. Positions are forced before the camera is initialised, and the
     * sandbox task manager is created before the managers finish their setup.
     */
    public void onEndCreation() {
        GameRules.scaleWidth = GraphicsYio.width;
        forcePositions();
        cameraController.init();
        checkToCreateSandboxTasksManager();
        productionRecipesManager.onEndCreation();
        planetsManager.onEndCreation();
        unitsManager.onEndCreation();
        enemiesManager.onEndCreation();
        bombingManager.onEndCreation();
        wormsManager.onEndCreation();
        borderManager.onEndCreation();
        cargoDronesManager.onEndCreation();
        friendlyBaseManager.onEndCreation();
        mosquitoesManager.onEndCreation();
        upgradesManager.onEndCreation();
        gridManager.onEndCreation();
        blessingsManager.onEndCreation();
        greetingsManager.onEndCreation();
        projectilesManager.onEndCreation();
    }


    public void onGamePaused() {
        resetTouchMode();
    }


    /**
     * Resets the finger count so a touch that began before the pause and never sends touchUp
     * cannot block later clicks.
     */
    public void onPause() {
        currentTouchCount = 0;
    }


    public void onPlanetSelect(Planet planet) {
        for (GameListener gameListener : gameListeners) {
            gameListener.onPlanetSelect(planet);
        }
    }


    public void onResume() {
        currentTouchCount = 0;
    }


    public void resetTouchMode() {
        setTouchMode(0);
    }


    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
    }


    /**
     * Keeps the level at a 2:3 aspect ratio and passes the same bounds to the camera.
     */
    void setBounds(float width) {
        boundWidth = width;
        boundHeight = 1.5f * width;
        levelBounds.set(0, 0, width, boundHeight);
        cameraController.setBounds(boundWidth, boundHeight);
    }


    public void setCurrentLevelIndex(int currentLevelIndex) {
        this.currentLevelIndex = currentLevelIndex;
    }


    /**
     * Does nothing if the mode is unchanged, so the hooks below run only on a real change.
     * Entering mode 1 with a selected planet shows the build area around it; build type 3 also
     * calls appear with a second argument of 2, and buff areas show when the type maps to a buff
     * view.
     */
    public void setTouchMode(int touchMode) {
        if (this.touchMode == touchMode) return;

        this.touchMode = touchMode;

        if (touchMode == 0) {
            onClickModeReset();
        }

        if (touchMode == 1 && planetsManager.selectedPlanet != null) {
            planetsManager.buildAreaManager.getFirstBuildArea().setBasePlanet(planetsManager.selectedPlanet);
            planetsManager.buildAreaManager.getFirstBuildArea().appear(buildType);
            if (buildType == 3) {
                planetsManager.buildAreaManager.appear(buildType, 2);
            }
            BuffViewType buffViewType = planetsManager.buildAreaManager.convertPlanetTypeToBuffViewType(buildType);
            if (buffViewType != null) planetsManager.showBuffAreas(buffViewType);
        }

        checkToShowSpecificModeUI(touchMode);
    }


    /**
     * In drag-caught modes only the manager for the current mode receives the touch down;
     * otherwise the camera and long tap manager do. Any nonzero touch mode makes the camera forget
     * its last tap.
     */
    public void touchDown(int screenX, int screenY, int pointer, int button) {
        currentTouchCount++;

        updateScreenXY(screenX, screenY);
        updateTouchDownXY(screenX, screenY);
        clickDetector.onTouchDown(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            if (touchMode == 10) quickLinksManager.onTouchDown();
            if (touchMode == 11) quickObstaclesManager.onTouchDown();
        } else {
            cameraController.touchDown(screenX, screenY);
            longTapManager.onTouchDown(convertedTouchPoint);
        }

        if (touchMode != 0) {
            cameraController.forgetAboutLastTap();
        }
    }


    /**
     * In drag-caught modes both quick managers receive the drag. Otherwise the camera pans only
     * when the long tap manager does not take the drag.
     */
    public void touchDragged(int screenX, int screenY, int pointer) {
        updateScreenXY(screenX, screenY);

        clickDetector.onTouchDrag(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            quickLinksManager.onTouchDrag();
            quickObstaclesManager.onTouchDrag();
        } else {
            if (!longTapManager.onTouchDrag(convertedTouchPoint)) {
                cameraController.touchDrag(screenX, screenY);
            }
        }
    }


    /**
     * A touchUp with no matching touchDown only resets the count to zero and is otherwise ignored.
     * A click is handled only when the last finger lifts and the click detector accepted the
     * gesture.
     */
    public void touchUp(int screenX, int screenY, int pointer, int button) {
        currentTouchCount--;
        if (currentTouchCount < 0) {
            currentTouchCount = 0;
            return;
        }

        updateScreenXY(screenX, screenY);
        clickDetector.onTouchUp(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            quickLinksManager.onTouchUp();
            quickObstaclesManager.onTouchUp();
        } else {
            cameraController.touchUp(screenX, screenY);
            longTapManager.onTouchUp(convertedTouchPoint);
        }

        if (currentTouchCount == 0 && clickDetector.isClicked()) {
            onClick();
        }
    }

}
