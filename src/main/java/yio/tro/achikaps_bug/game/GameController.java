/*
 * Central per-match hub that owns the game's models and managers, advances them every frame and
 * routes touch input into them. move() runs one visual step and then one or more logic steps
 * depending on SpeedManager; the optional editor, debug, sandbox-task and AI controllers are
 * skipped while they are null or when gameMode does not match. move(), the touch handlers and
 * onEndCreation() dereference objects that only createGameObjects() builds, so that call must come
 * before them. Touch events update shared screen and scene coordinates and feed a ClickDetector.
 * They are then dispatched either to a drag-capturing touch mode or to the camera and long-tap
 * manager, and a finished click is resolved by touchMode in onClick(). Periodic repeats check for
 * win or loss, record level progress and open the after-game menu.
 */
package yio.tro.achikaps_bug.game;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsManager;
import yio.tro.achikaps_bug.Yio;
import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.cargo_drones.CargoDronesModel;
import yio.tro.achikaps_bug.game.combat.BulletsModel;
import yio.tro.achikaps_bug.game.combat.EnemiesModel;
import yio.tro.achikaps_bug.game.combat.bombing.BombingModel;
import yio.tro.achikaps_bug.game.combat.worms.WormsModel;
import yio.tro.achikaps_bug.game.debug.DebugController;
import yio.tro.achikaps_bug.game.debug.DebugControllerGenerator;
import yio.tro.achikaps_bug.game.debug.DebugControllerInfo;
import yio.tro.achikaps_bug.game.debug.DebugControllerOptimization;
import yio.tro.achikaps_bug.game.debug.TestBuildAndCancel;
import yio.tro.achikaps_bug.game.debug.TestBuildQueueSingle;
import yio.tro.achikaps_bug.game.debug.TestRequests;
import yio.tro.achikaps_bug.game.debug.TestStorage;
import yio.tro.achikaps_bug.game.editor.EditorManager;
import yio.tro.achikaps_bug.game.friendly.FriendlyBaseManager;
import yio.tro.achikaps_bug.game.game_objects.ExplosionController;
import yio.tro.achikaps_bug.game.game_objects.ForefingerGame;
import yio.tro.achikaps_bug.game.game_objects.GameObject;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.Unit;
import yio.tro.achikaps_bug.game.game_objects.UnitsModel;
import yio.tro.achikaps_bug.game.game_objects.planets.Airport;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.PlanetsModel;
import yio.tro.achikaps_bug.game.game_objects.planets.SampleManager;
import yio.tro.achikaps_bug.game.loading.user_levels.EditorLevelCompletionManager;
import yio.tro.achikaps_bug.game.loading.user_levels.UserLevelProgressManager;
import yio.tro.achikaps_bug.game.mosquitoes.MosquitoesModel;
import yio.tro.achikaps_bug.game.problem_notification.ProblemNotificationManager;
import yio.tro.achikaps_bug.game.quests.QuestController;
import yio.tro.achikaps_bug.game.save.AutoSaveController;
import yio.tro.achikaps_bug.game.save.CampaignProgressManager;
import yio.tro.achikaps_bug.game.save.SaveSlotInfo;
import yio.tro.achikaps_bug.game.scenario.Scenario;
import yio.tro.achikaps_bug.game.scenario.sandbox_tasks.SandboxTasksManager;
import yio.tro.achikaps_bug.game.tasks.UseTaskManager;
import yio.tro.achikaps_bug.game.upgrades.UpgradesManager;
import yio.tro.achikaps_bug.game.workgroups.AutoBalanceController;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.MenuControllerListener;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.scenes.Scenes;
import yio.tro.achikaps_bug.stuff.ClickDetector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;
import yio.tro.achikaps_bug.stuff.RepeatYio;

/**
 * Implements MenuControllerListener so that menu button presses can trigger an autosave check
 * through onButtonPressed.
 */
public class GameController implements MenuControllerListener{

    public YioGdxGame yioGdxGame;

    /**
     * Fed with converted scene points on every down, drag and up event; onClick runs only when it
     * reports a click after the last pointer is lifted.
     */
    ClickDetector clickDetector;

    long currentTime;
    public float boundWidth;
    public float boundHeight;
    public CameraController cameraController;
    public ArtificialIntelligence artificialIntelligence;
    public PlanetsModel planetsModel;
    public int gameMode;
    public EditorManager editorManager;
    public SandboxTasksManager sandboxTasksManager;
    ArrayList<GameListener> gameListeners;
    public DebugController debugController;
    public ForefingerGame forefingerGame;
    public UnitsModel unitsModel;
    public Scenario scenario;
    public BackgroundParticlesModel particlesModel;
    /**
     * Incremented on touch down and decremented on touch up, never left below zero. onPause and
     * onResume reset it so that a touch-up lost across a pause cannot block clicks, which need the
     * count to be zero.
     */
    public int currentTouchCount;
    public PointYio touchDownPos; // where was last touch down, in screen coordinates
    public int currentLevelIndex;
    public ProblemNotificationManager problemNotificationManager;
    public ExplosionController explosionController;
    public SpeedManager speedManager;
    public boolean backgroundVisible;
    public EnemiesModel enemiesModel;
    public BulletsModel bulletsModel;
    public BombingModel bombingModel;
    public WormsModel wormsModel;
    public QuestController questController;
    public SampleManager sampleManager;
    /**
     * 0 is the default mode restored by resetTouchMode; 1 shows build areas, 7, 9, 10 and 11 show
     * their own overlay UI, and 10 and 11 also capture drags. Change it through setTouchMode so
     * the related UI and bombing tags stay in sync.
     */
    public int touchMode;
    public int buildType; // value of this field is valid only if touchMode==1
    public int initialLevelSize;
    public RectangleYio levelBounds; // input is inside this rect
    /**
     * Built anew in createRepeats and advanced once per logic step by moveRepeats, so at raised
     * speed they also advance several times per frame.
     */
    ArrayList<RepeatYio<GameController>> repeats;
    public boolean bugDetected;
    /**
     * Screen size captured once in the constructor; it sizes the level in initSizeValues and
     * centres touch conversion in updateConvertedTouchPoint.
     */
    public int w, h;
    public QuickPlatformManager quickPlatformManager;
    private DebugActionsController debugActionsController;
    public PointYio convertedTouchPoint; // position of last touch converted into inner scene coordinates
    public BorderManager borderManager;
    public QuickLinksManager quickLinksManager;
    public LongTapManager longTapManager;
    public QuickObstaclesManager quickObstaclesManager;
    public AutoBalanceController autoBalanceController;
    /**
     * Raw coordinates of the latest touch event, written by updateScreenXY together with
     * convertedTouchPoint.
     */
    public int screenX;
    public int screenY;
    public MosquitoesModel mosquitoesModel;
    public CargoDronesModel cargoDronesModel;
    public FriendlyBaseManager friendlyBaseManager;
    public UpgradesManager upgradesManager;
    public AutoSaveController autoSaveController;


    /**
     * Builds only the pieces that survive between matches: camera, planets model, notification,
     * speed, sample, quick-action, border, long-tap, mosquito and upgrade managers.
     * Level-dependent models are built later in createGameObjects.
     */
    public GameController(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();

        // Random source and game rules are static, so each new GameController re-initialises them
        // before any model can read them.
        RandomizeYio.init();
        GameRules.initialize();
        cameraController = new CameraController(this);
        problemNotificationManager = new ProblemNotificationManager(this);
        touchDownPos = new PointYio();
        levelBounds = new RectangleYio();
        convertedTouchPoint = new PointYio();
        planetsModel = new PlanetsModel(this);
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
        // Left null until createGameObjects; moveVisually calls it without a null check, which is
        // one reason move must not run before that method.
        autoBalanceController = null;
        mosquitoesModel = new MosquitoesModel(this);
        upgradesManager = new UpgradesManager(this);
    }


    /**
     * Called once per frame. The visual step always runs once and the logic step runs once or
     * several times, so raised speed speeds up the simulation but not camera or animation
     * movement.
     */
    public void move() {
        currentTime = System.currentTimeMillis();
        MatchStatistics.move(speedManager.speed);
        moveVisually();
        if (speedManager.isSpeedNormal()) {
            moveActually();
        } else {
            // At a non-normal speed the logic step repeats getSpeed() times; for example a speed
            // of 3 runs moveActually three times in this frame. A speed of 0 or below runs it not
            // at all.
            for (int i = speedManager.getSpeed(); i > 0; i--) {
                moveActually();
            }
        }
    }


    private void moveVisually() {
        cameraController.move();
        moveForefinger();
        moveSandboxTasks();
        planetsModel.moveVisually();
        unitsModel.moveVisually();
        autoBalanceController.moveVisually();
        enemiesModel.moveVisually();
        bombingModel.moveVisually();
        cargoDronesModel.moveVisually();
        longTapManager.move();
        friendlyBaseManager.moveVisually();
        upgradesManager.moveVisually();
    }


    /**
     * One simulation tick. Debug, repeats, editor and AI run before the scenario and the models,
     * so end-game checks and scripted actions see the state left by the previous tick. The info
     * panel is also moved here, so at raised speed it advances once per tick.
     */
    private void moveActually() {
        moveDebug();
        moveRepeats();
        moveEditor();
        moveArtificialIntelligence();
        problemNotificationManager.move();
        scenario.move();
        particlesModel.move();
        explosionController.move();
        planetsModel.move();
        enemiesModel.move();
        bulletsModel.move();
        questController.move();
        bombingModel.moveActually();
        wormsModel.move();
        unitsModel.moveActually();
        cargoDronesModel.moveActually();
        friendlyBaseManager.moveActually();
        Scenes.gameInfoPanel.movePanel();
        mosquitoesModel.move();
        upgradesManager.moveActually();
    }


    private void moveSandboxTasks() {
        // Stays null unless onEndCreation found sandbox tasks enabled in GameRules.
        if (sandboxTasksManager == null) return;
        sandboxTasksManager.move();
    }


    private void moveArtificialIntelligence() {
        if (artificialIntelligence == null) return;
        artificialIntelligence.move();
    }


    private void moveEditor() {
        // Runs only in gameMode 3 and only after createEditorController has built the manager.
        if (gameMode != 3) return; // editor
        if (editorManager == null) return;
        editorManager.move();
    }


    private void moveDebug() {
        // Runs only in gameMode 2 and only once createDebugController has set a controller for a
        // known mode.
        if (gameMode != 2) return; // debug
        if (debugController == null) return;
        debugController.move();
    }


    private void moveForefinger() {
        if (!forefingerGame.isVisible()) return;
        forefingerGame.move();
    }


    private void moveRepeats() {
        // Each repeat is handed this controller as parent in createRepeats, and its own state
        // decides when performAction fires.
        for (RepeatYio<GameController> repeat : repeats) {
            repeat.move();
        }
    }


    /**
     * Snaps planets and units to their target positions at once; onEndCreation calls this before
     * initialising the camera and the models.
     */
    public void forcePositions() {
        planetsModel.forcePositions();
        unitsModel.forcePositions();
    }


    /**
     * Resets static rules and statistics and the long-lived managers for a new match. Clearing
     * gameListeners drops every listener of the previous match, so listeners must be added after
     * this call. touchMode is written directly here, so setTouchMode's UI updates do not run.
     */
    public void defaultValues() {
        GameRules.defaultValues();
        MatchStatistics.defaultValues();
        speedManager.defaultValues();
        gameListeners.clear();
        planetsModel.defaultValues();
        cameraController.defaultValues();
        problemNotificationManager.defaultValues();
        UseTaskManager.getInstance().defaultValues();
        currentTouchCount = 0;
        touchDownPos.set(0, 0);
        convertedTouchPoint.set(0, 0);
        bugDetected = false;
        touchMode = 0;
        mosquitoesModel.defaultValues();
        sampleManager.defaultValues();
        upgradesManager.defaultValues();
    }


    /**
     * Clears planet selection and closes every selection-dependent panel. The final resetTouchMode
     * also hides the special-mode overlays and clears bombing tags if the mode was not already 0.
     */
    public void deselect() {
        planetsModel.deselect();
        hideAllSelectionRelatedUI();
        quickObstaclesManager.deactivate();
        resetTouchMode();
    }


    public void hideAllSelectionRelatedUI() {
        Scenes.gameOverlay.hidePlanetButtons();
        Scenes.quickConstruction.hide();
        Scenes.bioreactorPanel.hide();
        Scenes.friendlyEntityDialog.hide();
        Scenes.motivatorPanel.hide();
        Scenes.storageRequests.hide();
        Scenes.upgradesDialog.hide();
    }


    /**
     * Replaces every per-level model with fresh instances. The optional controllers are nulled
     * here and set afterwards only by createEditorController, createDebugController or
     * onEndCreation. createRepeats runs last, so a rebuilt match never keeps repeats from the
     * previous one.
     */
    public void createGameObjects() {
        autoBalanceController = new AutoBalanceController(this);
        autoSaveController = new AutoSaveController(this);
        forefingerGame = new ForefingerGame();
        scenario = new Scenario(this);
        planetsModel.createGameObjects();
        particlesModel = new BackgroundParticlesModel(this);
        unitsModel = new UnitsModel(this);
        explosionController = new ExplosionController(this);
        questController = new QuestController(this);
        enemiesModel = new EnemiesModel(this);
        bulletsModel = new BulletsModel(this);
        bombingModel = new BombingModel(this);
        wormsModel = new WormsModel(this);
        sampleManager.createSamples();
        debugController = null;
        editorManager = null;
        artificialIntelligence = null;
        sandboxTasksManager = null; // created in onEndCreation() if sandbox tasks are enabled
        cargoDronesModel = new CargoDronesModel(this);
        friendlyBaseManager = new FriendlyBaseManager(this);

        createRepeats();
    }


    /**
     * Registers the editor manager as a menu listener before preparing its menu; moveEditor then
     * drives it only while gameMode is 3.
     */
    public void createEditorController() {
        editorManager = new EditorManager(this);
        yioGdxGame.menuControllerYio.addListener(editorManager);
        editorManager.prepareMenu();
    }


    /**
     * Debug modes 0 to 6 each select a controller class. Any other value leaves debugController
     * unchanged, which after createGameObjects means null, so moveDebug and debugActions skip it.
     */
    public void createDebugController(int debugMode) {
        switch (debugMode) {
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
     * Four periodic checks: removing collapsed links, deleting planet plans, the end-game check
     * and refreshing the mineral blocks of the info panel. Each RepeatYio takes this controller as
     * parent plus the number shown.
     */
    private void createRepeats() {
        repeats = new ArrayList<>();

        repeats.add(new RepeatYio<GameController>(this, 300) {
            @Override
            public void performAction() {
                parent.planetsModel.checkToRemoveCollapsedLinks();
            }
        });

        repeats.add(new RepeatYio<GameController>(this, 60) {
            @Override
            public void performAction() {
                parent.planetsModel.checkToDeletePlanetPlans();
            }
        });

        repeats.add(new RepeatYio<GameController>(this, 200) {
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
     * Skipped in debug mode and when currentLevelIndex is beyond the last level index. The win
     * check runs before the lose check, and both can run on the same call.
     */
    private void checkToEndGame() {
        if (gameMode == 2) return; // debug
        if (currentLevelIndex > YioGdxGame.getIndexOfLastLevel()) return;

        checkForWin();
        checkForLose();
    }


    /**
     * A loss needs no living units and at most one linked planet. Outside sandbox (gameMode 0) a
     * level with no goals is never lost. For example, in campaign with zero units, one linked
     * planet and two goals, the after-game menu opens as a loss.
     */
    private void checkForLose() {
        if (gameMode == 3) return; // editor
        if (gameMode == 2) return; // debug
        if (unitsModel.numberOfUnitsAlive() > 0) return;
        if (planetsModel.numberOfLinkedPlanets() > 1) return;
        if (scenario.getGoals().size() == 0 && gameMode != 0) return;

        onMatchEnded();
        Scenes.afterGameMenu.create(false);
    }


    /**
     * A win needs a non-editor, non-sandbox match whose scenario is complete and has at least one
     * goal, with no message dialog on screen and the end not yet processed. Waiting for the dialog
     * to close keeps the result from opening over a visible message.
     */
    private void checkForWin() {
        if (gameMode == 3) return; // editor
        if (gameMode == 0) return; // no way to win in sandbox
        if (!scenario.isComplete()) return;
        if (Scenes.messageDialog.isCurrentlyVisible()) return;
        if (scenario.getGoals().size() == 0) return;
        if (scenario.endProcessed) return;

        notifyEveryoneAboutLevelCompletion();
        onMatchEnded();

        // With autoEndMatch the after-game menu opens at once. Otherwise endProcessed is set so
        // that later end-game checks return early, and only a notification is shown.
        if (SettingsManager.getInstance().autoEndMatch) {
            Scenes.afterGameMenu.create(true);
        } else {
            scenario.endProcessed = true;
            Scenes.notification.show("level_complete");
        }
    }


    /**
     * Campaign matches (gameMode 1) mark the level index as completed and refresh both campaign
     * menus. Modes 5 and 4 report completion under GameRules.loadedSlotKey to the user-level or
     * editor-level completion manager.
     */
    private void notifyEveryoneAboutLevelCompletion() {
        if (gameMode == 1) { // campaign
            CampaignProgressManager.getInstance().markLevelAsCompleted(currentLevelIndex);
            Scenes.campaignMenu.notifyAboutLevelCompletion(currentLevelIndex);
            Scenes.chooseGameMode.notifyAboutLevelCompletion(currentLevelIndex);
        }

        if (gameMode == 5) {
            UserLevelProgressManager
                    .getInstance().onLevelCompleted(GameRules.loadedSlotKey);
        }

        if (gameMode == 4) {
            EditorLevelCompletionManager
                    .getInstance().onLevelCompleted(GameRules.loadedSlotKey);
        }
    }


    private void onMatchEnded() {
        makeSomeCorrectionsToStatistics();
    }


    /**
     * Removes survived waves whose enemies are still alive, counting back from the latest wave.
     * Example: 7 enemies alive, wavesSurvived 3, wave 2 had 5 enemies and wave 1 had 4. Then 7-5
     * leaves 2 with 2 waves, and 2-4 leaves -2 with 1 wave, so the loop stops. It also stops once
     * wavesSurvived reaches 0.
     */
    private void makeSomeCorrectionsToStatistics() {
        int enemiesAlive = enemiesModel.numberOfEnemiesAlive();

        while (enemiesAlive > 0 && MatchStatistics.wavesSurvived != 0) {
            enemiesAlive -= enemiesModel.getEnemiesNumberInWave(MatchStatistics.wavesSurvived - 1);
            MatchStatistics.decreaseWavesSurvived(1);
        }
    }


    /**
     * The ortho camera must exist before the camera controller sets it up, and the view's camera
     * is updated afterwards to pick up the result.
     */
    public void createCamera() {
        yioGdxGame.gameView.createOrthoCam();
        cameraController.createCamera();
        yioGdxGame.gameView.updateCam();
    }


    /**
     * Level width is a multiple of screen width: index 0, 1 and 2 give 2, 4 and 6 screens. With
     * w=720 and index 1 the width is 2880 and the height 4320. Other indices store
     * initialLevelSize but leave the bounds unchanged.
     */
    public void initSizeValues(int sizeIndex) {
        initialLevelSize = sizeIndex;
        switch (sizeIndex) {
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


    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
    }


    /**
     * Height is always 1.5 times the width. The same size goes to levelBounds for input and to the
     * camera controller for its limits.
     */
    void setBounds(float boundWidth) {
        this.boundWidth = boundWidth;
        boundHeight = boundWidth * 1.5f;
        levelBounds.set(0, 0, boundWidth, boundHeight);
        cameraController.setBounds(boundWidth, boundHeight);
    }


    public boolean isPosInViewFrame(PointYio pos, float boost) {
        return cameraController.isPosInViewFrame(pos, boost);
    }


    public float getTrackerZoom() {
        return cameraController.viewZoomLevel;
    }


    public void debugActions() {
        if (debugController != null) {
            debugController.debugActions();
        }
        debugActionsController.debugActions();
    }


    /**
     * Forwards the selected planet to each listener registered since the last defaultValues.
     */
    public void onPlanetSelect(Planet planet) {
        for (GameListener gameListener : gameListeners) {
            gameListener.onPlanetSelect(planet);
        }
    }


    public void notifyAboutBug() {
        bugDetected = true;
    }


    public YioGdxGame getYioGdxGame() {
        return yioGdxGame;
    }


    public void resetTouchMode() {
        setTouchMode(0);
    }


    /**
     * Returns early when the mode does not change, so repeated calls neither rebuild build areas
     * nor clear bombing tags. A switch to mode 0 clears bombing tags, and every real change
     * refreshes the special-mode overlays.
     */
    public void setTouchMode(int touchMode) {
        if (this.touchMode == touchMode) {
            return; // no change
        }

        this.touchMode = touchMode;

        if (touchMode == 0) {
            onClickModeReset();
        }

        // create build area attached to selected planet
        if (touchMode == 1) {
            // Build areas are attached to the selected planet, so entering mode 1 without a
            // selection shows no build area, although the mode still changes.
            if (planetsModel.selectedPlanet != null) {
                planetsModel.buildAreaManager.getFirstBuildArea().setBasePlanet(planetsModel.selectedPlanet);
                planetsModel.buildAreaManager.getFirstBuildArea().appear(buildType);
                // buildType 3 also shows a second area through the build area manager, with index
                // 2. Defense types, 17, 11 and 36 additionally reveal all areas of the matching
                // kind.
                if (buildType == 3) {
                    planetsModel.buildAreaManager.appear(buildType, 2); // special case
                }
                if (Planet.isDefenseType(buildType)) {
                    planetsModel.showAllDefenseAreas();
                }
                if (buildType == 17) {
                    planetsModel.showAllElectricityAreas();
                }
                if (buildType == 11) {
                    planetsModel.showAllAltarBuffAreas();
                }
                if (buildType == 36) {
                    planetsModel.buildAreaManager.showAllMotivatorAreas();
                }
            }
        }

        checkToShowSpecificModeUI(touchMode);
    }


    private void onClickModeReset() {
        bombingModel.clearTags();
    }


    /**
     * All four special overlays are hidden first, so at most one is visible after any mode change,
     * and none in modes without their own UI.
     */
    private void checkToShowSpecificModeUI(int touchMode) {
        Scenes.gameOverlay.hideQuickPlatformUI();
        Scenes.gameOverlay.hideAttackModeUI();
        Scenes.gameOverlay.hideQuickLinksModeUI();
        Scenes.gameOverlay.hideQuickObstaclesModeUI();

        // show specific UI for certain touch modes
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
     * Touches are counted and converted before dispatch so that each handler reads the current
     * scene point. Modes 10 and 11 take the touch for their own drag, which keeps the camera from
     * panning. All other modes let the camera and long-tap manager see the touch.
     */
    public void touchDown(int touchX, int touchY, int pointer, int button) {
        currentTouchCount++;
        updateScreenXY(touchX, touchY);
        updateTouchDownXY(touchX, touchY);

        clickDetector.onTouchDown(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            if (touchMode == 10) {
                quickLinksManager.onTouchDown();
            }
            if (touchMode == 11) {
                quickObstaclesManager.onTouchDown();
            }
        } else {
            cameraController.touchDown(touchX, touchY);
            longTapManager.onTouchDown(convertedTouchPoint);
        }

        // In any non-default mode the camera is told to forget its last tap, so taps made for a
        // mode action do not count as camera taps.
        if (touchMode != 0) {
            cameraController.forgetAboutLastTap();
        }
    }


    // quick links and quick obstacles modes handle drags themselves
    private boolean isDragCaughtByTouchMode() {
        return touchMode == 10 ||
                touchMode == 11;
    }


    /**
     * Prints the touch point as fractions of the level size rounded to two places; for example,
     * scene x 720 in a level 1440 wide prints 0.5.
     */
    private void showTouchPositionInConsole(int touchX, int touchY) {
        updateConvertedTouchPoint(touchX, touchY);
        double x = Yio.roundUp(convertedTouchPoint.x / boundWidth, 2);
        double y = Yio.roundUp(convertedTouchPoint.y / boundHeight, 2);
        System.out.println("(" + x + ", " + y + ")");
    }


    /**
     * Kept in raw screen coordinates, unlike convertedTouchPoint.
     */
    private void updateTouchDownXY(int touchX, int touchY) {
        touchDownPos.set(touchX, touchY);
    }


    private void updateScreenXY(int touchX, int touchY) {
        screenX = touchX;
        screenY = touchY;
        updateConvertedTouchPoint(touchX, touchY);
    }


    /**
     * Converts a screen point to scene coordinates around the camera centre. For example w=720,
     * touchX=460, zoom 2 and camera x 1000 give (460-360)*2+1000 = 1200. The y axis uses the same
     * formula with h and the camera's y.
     */
    private void updateConvertedTouchPoint(int touchX, int touchY) {
        convertedTouchPoint.x = (touchX - w * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.x;
        convertedTouchPoint.y = (touchY - h * 0.5f) * cameraController.orthoCam.zoom + cameraController.orthoCam.position.y;
    }


    /**
     * An extra touch-up with no matching down would make the count negative. It is reset to zero
     * and the event is ignored entirely.
     */
    public void touchUp(int touchX, int touchY, int pointer, int button) {
        currentTouchCount--;
        if (currentTouchCount < 0) {
            currentTouchCount = 0;
            return;
        }

        updateScreenXY(touchX, touchY);

        clickDetector.onTouchUp(convertedTouchPoint);

        // In the drag-capturing modes the up event goes to both managers, whichever of modes 10 or
        // 11 is active.
        if (isDragCaughtByTouchMode()) {
            quickLinksManager.onTouchUp();
            quickObstaclesManager.onTouchUp();
        } else {
            cameraController.touchUp(touchX, touchY);
            longTapManager.onTouchUp(convertedTouchPoint);
        }

        // A click is handled only when no pointer is left down, so lifting one finger of a
        // multi-touch gesture does not trigger onClick.
        if (currentTouchCount == 0 && clickDetector.isClicked()) {
            onClick();
        }
    }


    /**
     * Clicks outside the level rectangle are ignored. A visible forefinger gets the first chance
     * to consume the click, and only then is the click resolved by touchMode. Editor hooks run
     * after that, in every touch mode.
     */
    private void onClick() {
        if (!InterfaceElement.isTouchInsideRectangle(
                convertedTouchPoint.x, convertedTouchPoint.y,
                0, 0, boundWidth, boundHeight)) return;

        if (forefingerGame.isVisible()) {
            boolean caught = forefingerGame.touchDown((int) convertedTouchPoint.x, (int) convertedTouchPoint.y);
            if (caught) return;
        }

        switch (touchMode) {
            case 0:
                planetsModel.onClick(convertedTouchPoint);
                break;
            case 1:
                planetsModel.onBuildPlanetClick();
                // After one build click the field returns to 0 directly, so the overlay and
                // bombing-tag updates in setTouchMode are not run here.
                touchMode = 0;
                break;
            case 2:
                planetsModel.onClick(convertedTouchPoint);
                break;
            case 7:
                quickPlatformManager.onClick(convertedTouchPoint);
                break;
            case 9:
                // Mode 9 casts the selected planet to Airport, so it needs an Airport selected
                // while the mode is active.
                bombingModel.addTag(
                        (Airport) planetsModel.selectedPlanet,
                        convertedTouchPoint
                );
                break;
        }

        // In the editor (gameMode 3) enemies also receive every in-bounds click.
        if (gameMode == 3) { // editor
            enemiesModel.onClick(convertedTouchPoint);
        }

        if (editorManager != null) {
            editorManager.onClick(convertedTouchPoint, touchMode, buildType);
        }
    }


    public void onGamePaused() {
        resetTouchMode();
    }


    /**
     * True only when the whole circle of the given radius lies within the level. For example, with
     * boundWidth 1440, x 1400 and radius 50 the right edge is at 1450, so the result is false.
     */
    public boolean isPointInsideBounds(PointYio point, double radius) {
        if (point.x - radius < 0) return false;
        if (point.x + radius > boundWidth) return false;
        if (point.y - radius < 0) return false;
        if (point.y + radius > boundHeight) return false;

        return true;
    }


    public boolean isGameObjectInsideBounds(GameObject gameObject) {
        return isPointInsideBounds(gameObject.position, gameObject.getRadius());
    }


    /**
     * Drags in modes 10 and 11 go to both managers. Otherwise the long-tap manager may claim the
     * drag, and the camera pans only when it does not.
     */
    public void touchDragged(int touchX, int touchY, int pointer) {
        updateScreenXY(touchX, touchY);

        clickDetector.onTouchDrag(convertedTouchPoint);

        if (isDragCaughtByTouchMode()) {
            quickLinksManager.onTouchDrag();
            quickObstaclesManager.onTouchDrag();
        } else {
            boolean dragCaught = longTapManager.onTouchDrag(convertedTouchPoint);

            if (!dragCaught) {
                cameraController.touchDrag(touchX, touchY);
            }
        }
    }


    /**
     * Only exactly 1 and -1 change the zoom, by +0.5 and -0.6; any other wheel value is ignored.
     */
    public void mouseWheelScroll(int i) {
        if (i == 1) {
            cameraController.changeZoomLevel(0.5);
        }
        if (i == -1) {
            cameraController.changeZoomLevel(-0.6);
        }
    }


    public int getInitialLevelSize() {
        return initialLevelSize;
    }


    /**
     * Final setup after the level's objects exist. Positions are forced before the camera is
     * initialised so it sees final positions. The sandbox task manager is created here, and then
     * each model finishes its own setup.
     */
    public void onEndCreation() {
        // Copies the current graphics width into GameRules.scaleWidth before the models'
        // onEndCreation calls.
        GameRules.scaleWidth = GraphicsYio.width;

        forcePositions();
        cameraController.init();
        checkToCreateSandboxTasksManager();
        planetsModel.onEndCreation();
        unitsModel.onEndCreation();
        enemiesModel.onEndCreation();
        bombingModel.onEndCreation();
        wormsModel.onEndCreation();
        borderManager.onEndCreation();
        cargoDronesModel.onEndCreation();
        friendlyBaseManager.onEndCreation();
        mosquitoesModel.onEndCreation();
        upgradesManager.onEndCreation();

        // With the startPaused setting, matches other than the editor begin paused.
        if (SettingsManager.getInstance().startPaused && gameMode != 3) {
            speedManager.setPlayState(false);
        }
    }


    private void checkToCreateSandboxTasksManager() {
        if (!GameRules.sandboxTasks) return;

        sandboxTasksManager = new SandboxTasksManager(this);
    }


    /**
     * Builds a save-slot label from gameMode: for example campaign level 12 reads as the localized
     * campaign name, a comma, the localized level word and 12. Modes 4 and 5 share the custom
     * label, and an unknown mode leaves the name empty. The description comes from Yio.getDate().
     */
    public SaveSlotInfo createCurrentSaveSlotInfo() {
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();

        String ugm = ""; // readable game mode name
        switch (gameMode) {
            case 0:
                ugm = LanguagesManager.getInstance().getString("game_mode_sandbox");
                break;
            case 1:
                ugm = LanguagesManager.getInstance().getString("game_mode_campaign")
                        + ", " + LanguagesManager.getInstance().getString("game_mode_lvl")
                        + " " + currentLevelIndex;
                break;
            case 2:
                ugm = "Debug";
                break;
            case 3:
                ugm = LanguagesManager.getInstance().getString("editor_game_mode");
                break;
            case 4:
            case 5:
                ugm = LanguagesManager.getInstance().getString("game_mode_custom");
                break;
        }

        saveSlotInfo.name = ugm;
        saveSlotInfo.description = Yio.getDate();

        return saveSlotInfo;
    }


    public void forceThreat() {
        // Enemy waves are forced whenever enemies are enabled, and always in sandbox.
        if (GameRules.enemiesEnabled || gameMode == 0) {
            enemiesModel.forceWave();
            return;
        }

        // Otherwise a mosquito threat is forced only when mosquitoes are enabled and the scenario
        // has only mosquito goals. In any other case nothing happens.
        if (GameRules.mosquitoesEnabled && scenario.areThereOnlyMosquitoeGoals()) {
            scenario.forceMosquitoeGoalThreat();
            return;
        }
    }


    public void setCurrentLevelIndex(int levelIndex) {
        currentLevelIndex = levelIndex;
    }


    public String getDebugString() {
        // Empty when no debug mode was selected.
        return debugController == null ? "" : debugController.getDebugString();
    }


    public void onPause() {
        currentTouchCount = 0;
    }


    public void onResume() {
        currentTouchCount = 0;
    }


    /**
     * Counts living minerals stored on player planets plus those carried by living units. A type
     * of -1 counts every mineral type; any other value counts only minerals of that type.
     */
    public int countMinerals(int type) {
        int counter = 0;
        for (Planet planet : planetsModel.playerPlanets) {
            for (Mineral mineral : planet.getStoredMinerals()) {
                if (!mineral.isAlive()) continue;

                if (type == -1 || mineral.getType() == type) {
                    counter++;
                }
            }
        }

        for (Unit unit : unitsModel.units) {
            if (!unit.isAlive()) continue;
            if (!unit.hasMineral()) continue;

            if (type == -1 || unit.getStoredMineral().getType() == type) {
                counter++;
            }
        }

        return counter;
    }


    /**
     * Always returns false. An autosave check runs only when autosave is enabled, outside the
     * editor and while the game is not paused.
     */
    @Override
    public boolean onButtonPressed(InterfaceElement interfaceElement) {
        if (!SettingsManager.getInstance().autoSaveEnabled) return false;
        if (gameMode == 3) return false; // editor
        if (yioGdxGame.gamePaused) return false;

        autoSaveController.checkToSave();

        return false;
    }


    /**
     * Listeners added before defaultValues are lost, because that method clears the list.
     */
    public void addGameListener(GameListener gameListener) {
        Yio.addToEndByIterator(gameListeners, gameListener);
    }
}
