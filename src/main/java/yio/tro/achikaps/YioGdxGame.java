/*
 * Acts as the libGDX application and main input processor, driving the whole app frame by frame.
 * create() loads only the splash and background atlas, and render() draws the splash for the first
 * frames until its third call runs generalInitialization(), which builds the menu, game
 * controller, view, save system and input multiplexer. After that each render() runs move()
 * through tryToMove() for logic, then draws straight to the screen while paused or into an
 * offscreen frame buffer during play. Touches are offered first to active touch listeners, then to
 * the menu controller and the game controller, with y flipped to a bottom-left origin. The
 * gamePaused flag, read by rendering, input and move(), chooses between the menu path and the
 * gameplay path.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameView;
import yio.tro.achikaps.game.GlobalStatistics;
import yio.tro.achikaps.game.WaitManager;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_objects.planets.CarryPriority;
import yio.tro.achikaps.game.loading.LoadingManager;
import yio.tro.achikaps.game.loading.campaign.LevelFactory;
import yio.tro.achikaps.game.loading.user_levels.levels.UlevHiddenManager;
import yio.tro.achikaps.game.save.CampaignProgressManager;
import yio.tro.achikaps.game.save.ProgressSyncEncoder;
import yio.tro.achikaps.game.save.SaveSystem;
import yio.tro.achikaps.menu.KeyboardManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.MenuViewYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.AtlasLoader;
import yio.tro.achikaps.stuff.FrameBufferYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.SingleMessages;
import yio.tro.achikaps.stuff.StoreLinksYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class YioGdxGame extends ApplicationAdapter implements InputProcessor{

	/**
	 * Wall-clock milliseconds, set once when generalInitialization runs.
	 */
	public static long appLaunchTime;
	public static final int INDEX_OF_LAST_LEVEL_FREE = 50;
	/**
	 * getIndexOfLastLevel returns this value.
	 */
	public static final int INDEX_OF_LAST_LEVEL_PRO = 150;
	public static PlatformType platformType;
	public SpriteBatch batch;
	/**
	 * The crossfade pair: lastBackground is drawn opaque and currentBackground fades in over it as
	 * transitionFactor rises.
	 */
	TextureRegion currentBackground, lastBackground;
	public MenuViewYio menuViewYio;
	/**
	 * Screen size, read once in create(); nothing in this class updates it afterwards.
	 */
	public int w, h;
	public Stage stage;
	/**
	 * Position of the latest touch in bottom-left coordinates, starting at the screen centre.
	 */
	public float pressX, pressY;
	public MenuControllerYio menuControllerYio;
	public LoadingManager loadingManager;
	public GameController gameController;
	/**
	 * Once startedExitProcess is true, pause() and resume() stop forwarding to the view and
	 * controllers.
	 */
	public boolean gamePaused, startedExitProcess;
	ArrayList<TouchListenerYio> touchListeners;
	public GameView gameView;
	/**
	 * Counts frames since the gameplay frame buffer was last redrawn. Setting it to 2 or more
	 * forces a redraw on the next slow frame.
	 */
	int frameSkipCount;
	FrameBuffer frameBuffer, screenshotBuffer;
	public InputMultiplexer inputMultiplexer;
	/**
	 * Progress of the background crossfade from 0 to 1. Menu touches are accepted only above 0.99,
	 * and at exactly 1 the menu layers skip the crossfade.
	 */
	FactorYio transitionFactor;
	int currentBackgroundIndex;
	/**
	 * False until generalInitialization runs; render() and move() use it to stay on the splash
	 * path.
	 */
	boolean loadedResources;
	public WaitManager waitManager;
	/**
	 * Height a background takes when scaled to screen width at the splash aspect, for example 1200
	 * for a width of 720.
	 */
	public float backgroundHeight;
	public static final Random random = new Random();
	/**
	 * Fixed pool of 25 background elements, recycled in round-robin order by getNextElement.
	 */
	ArrayList<BckElement> bckElements;
	int currentBckElementIndex;
	RepeatYio<YioGdxGame> repeatMoveBckElements;
	RepeatYio<YioGdxGame> repeatResurrectElements;
	SaveSystem saveSystem;
	OnKeyReactions onKeyReactions;
	/**
	 * Together with timeToUnPause, this schedules a delayed unpause that checkToUnPause carries
	 * out.
	 */
	public boolean readyToUnPause;
	public boolean splashVisible;
	FactorYio splashFactor;
	public float splashOffset;
	/**
	 * Only the first exception from move or touch handling is printed and reported; later ones are
	 * swallowed.
	 */
	boolean alreadyShownErrorMessageOnce;
	/**
	 * Number of splash frames rendered before initialization starts.
	 */
	int splashCount;
	ArrayList<Float> debugValues;
	TextureRegion debugPixel;
	TextureRegion infoBackground, settingsBackground;
	TextureRegion mainBackground, pauseBackground;
	static boolean screenVeryNarrow;
	TextureRegion[] bckTextures;
	long timeToUnPause;
	/**
	 * Forced to false in initDebugValues, so renderInternals normally never takes the debug graph
	 * path.
	 */
	boolean showDebugGraph;
	TextureRegion splashTexture;
	/**
	 * Set on every touchDown and cleared only when the touch reaches the game controller, so drags
	 * started on a listener or menu element never reach the game.
	 */
	boolean ignoreDrag;
	long totalFrameCount;
	/**
	 * Time of the last touch down consumed by the menu controller.
	 */
	long lastTimeButtonPressed;


	/**
	 * Shows the attraction scene at most once, never on iOS. It waits until the player has 5
	 * completed levels or totalRealTime reaches 30 * 60 * 60, so 3 levels with less time returns
	 * early. The flag is saved before the scene is created, so the scene is not shown again even
	 * if creation fails.
	 */
	private void checkForSingleMessageOnStart() {
        if (YioGdxGame.platformType == PlatformType.ios) return;
        if (OneTimeInfo.getInstance().shprotyRelease) return;
        if (CampaignProgressManager.getInstance().getNumberOfCompletedLevels() < 5) {
            if (GlobalStatistics.totalRealTime < 30 * 60 * 60) {
                return;
            }
        }

        OneTimeInfo.getInstance().shprotyRelease = true;
        OneTimeInfo.getInstance().save();
        Scenes.attraction.create();
    }

    /**
     * Only on iOS, and only while no campaign level has been completed, the progress sync prompt
     * is offered on every start.
     */
    private void checkForSyncProgressPrompt() {
        if (platformType != PlatformType.ios) return;
        if (CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted()) return;

        Scenes.progressSyncPrompt.create();
    }

    /**
     * Same once-only pattern as checkForSingleMessageOnStart, with a threshold of 10 completed
     * levels.
     */
    private void checkForIosReleaseNotification() {
        if (platformType == PlatformType.ios) return;
        if (OneTimeInfo.getInstance().iosRelease) return;
        if (CampaignProgressManager.getInstance().getNumberOfCompletedLevels() < 10) {
            if (GlobalStatistics.totalRealTime < 30 * 60 * 60) {
                return;
            }
        }

        OneTimeInfo.getInstance().iosRelease = true;
        OneTimeInfo.getInstance().save();
        Scenes.notification.show("Now available on iOS");
    }


    /**
     * The unpause waits until the scheduled time has passed and the game view fully covers the
     * screen. Touch count is reset so touches begun while paused are not treated as active.
     * frameSkipCount 10 makes the first gameplay frame redraw the frame buffer.
     */
    private void checkToUnPause() {
		if (!readyToUnPause) return;
		if (System.currentTimeMillis() <= timeToUnPause) return;
		if (!gameView.coversAllScreen()) return;

		gamePaused = false;
		readyToUnPause = false;
		gameController.currentTouchCount = 0;
		frameSkipCount = 10;
	}


	/**
	 * Returns true only when a touch listener or the menu consumed the touch; the game controller
	 * path always returns false.
	 */
	private boolean touchDownReaction(int screenX, int screenY, int pointer, int button) {
		for (TouchListenerYio touchListenerYio : touchListeners) {
			if (!touchListenerYio.isActive()) continue;
			if (touchListenerYio.touchDown(screenX, h - screenY)) {
				return true;
			}
		}
		// While the game view is animating, the menu is skipped entirely and the touch goes to the
		// game unless paused.
		if (gameView.isInMotion()) {
			ignoreDrag = false;
			if (!gamePaused) gameController.touchDown(screenX, Gdx.graphics.getHeight() - screenY, pointer, button);
			return false;
		}
		// Buttons ignore presses until the background crossfade has almost finished.
		if (transitionFactor.get() > 0.99) {
			if (menuControllerYio.touchDown(screenX, h - screenY, pointer, button)) {
				lastTimeButtonPressed = System.currentTimeMillis();
				return true;
			}
		}
		ignoreDrag = false;
		if (!gamePaused) gameController.touchDown(screenX, Gdx.graphics.getHeight() - screenY, pointer, button);
		return false;
	}


	/**
	 * Unless a listener consumes it, the menu always receives the touch up, and the game receives
	 * it only while unpaused with its view covering the screen.
	 */
	private void touchUpReaction(int screenX, int screenY, int pointer, int button) {
		for (TouchListenerYio touchListener : touchListeners) {
			if (!touchListener.isActive()) continue;
			if (touchListener.touchUp(screenX, h - screenY)) {
				return;
			}
		}
		menuControllerYio.touchUp(screenX, h - screenY, pointer, button);
		if (gamePaused) return;
		if (gameView.coversAllScreen()) gameController.touchUp(screenX, h - screenY, pointer, button);
	}


	private void moveSplash() {
		splashFactor.move();
		// The exact comparison relies on the factor settling at 1; until then the splash keeps
		// being drawn.
		if (splashFactor.get() == 1) splashVisible = false;
	}


	/**
	 * Builds the 25-element pool and two RepeatYio wrappers with periods 5 and 10 that call
	 * moveBackgroundElements and resurrectRandomElement.
	 */
	private void initBckElements() {
		currentBckElementIndex = 0;
		bckElements = new ArrayList<BckElement>();
		for (int i = 0; i < 25; i++) {
			BckElement bckElement = new BckElement();
			bckElements.add(bckElement);
		}
		repeatMoveBckElements = new RepeatYio<YioGdxGame>(this, 5) {
			@Override
			public void performAction() {
				parent.moveBackgroundElements();
			}
		};
		repeatResurrectElements = new RepeatYio<YioGdxGame>(this, 10) {
			@Override
			public void performAction() {
				parent.resurrectRandomElement();
			}
		};

		// pre-simulate the background so that elements are already spread out on start
		for (int i = 0; i < 1000; i++) {
			for (BckElement bckElement : bckElements) {
				bckElement.move();
			}
			repeatResurrectElements.move();
		}
	}


	private void moveBackgroundElements() {
		// Background elements advance only while the game is paused, that is while menus are
		// shown; during play they freeze.
		if (gamePaused == false) return;
		for (BckElement bckElement : bckElements) {
			bckElement.move();
		}
		repeatResurrectElements.move();
	}


	/**
	 * Cycles through the pool, so each resurrection reuses the element handed out longest ago;
	 * after index 24 it wraps to 0.
	 */
	private BckElement getNextElement() {
		BckElement result = bckElements.get(currentBckElementIndex);
		currentBckElementIndex++;
		if (currentBckElementIndex >= bckElements.size()) currentBckElementIndex = 0;
		return result;
	}


	/**
	 * Elements draw at half their own alpha. Once the game view starts to appear, alpha is capped
	 * by 1 - 5 * factorModel, so they vanish at factorModel 0.2. For example, with factorModel 0.1
	 * and alphaFactor 0.8 the result is min(0.8, 0.5) * 0.5 = 0.25.
	 */
	private void renderBackgroundElements() {
		batch.begin();
		Color c = batch.getColor();
		for (BckElement bckElement : bckElements) {
			if (!bckElement.visible) continue;
			if (gameView.factorModel.get() == 0) {
				batch.setColor(c.r, c.g, c.b, bckElement.alphaFactor.get() * 0.5f);
			} else {
				batch.setColor(c.r, c.g, c.b,
						Math.min(bckElement.alphaFactor.get(), Math.max(0, 1 - gameView.factorModel.get() * 5)) * 0.5f);
			}
			GraphicsYio.drawByRectangle(batch, bckTextures[bckElement.viewIndex], bckElement.viewPosition);
		}
		// The batch keeps its colour between begin/end pairs, so alpha is restored for later
		// draws.
		batch.setColor(c.r, c.g, c.b, 1);
		batch.end();
	}


	public void addTouchListener(TouchListenerYio touchListener) {
		Yio.addByIterator(touchListeners, touchListener);
	}


	/**
	 * Gaussian probability density. For x equal to mu and sigma 1 it returns about 0.399.
	 */
	public float normalDistributionFunction(double x, double mu, double sigma) {
		double exp = Math.exp(-(Math.pow(x - mu, 2.0) / (2.0 * Math.pow(sigma, 2.0))));
		return (float) (exp / (sigma * Math.sqrt(2 * Math.PI)));
	}


	public static int getIndexOfLastLevel() {
		return INDEX_OF_LAST_LEVEL_PRO;
	}


	/**
	 * Loads only what the splash path in render() needs and the input-free parts. The touch
	 * listener list is created here, before generalInitialization, so it exists before any input
	 * is routed.
	 */
	@Override
	public void create() {
		loadedResources = false;
		splashCount = 0;
        batch = new SpriteBatch();
        loadTextures();

        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        pressX = w * 0.5f;
        pressY = h * 0.5f;
        frameSkipCount = 50;
        // Two screen-sized RGB565 buffers: frameBuffer holds gameplay frames that can be reused,
        // and screenshotBuffer is used by takeScreenshot.
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        screenshotBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, w, h, true);
        initDebugValues();
        initBckElements();
        touchListeners = new ArrayList<TouchListenerYio>();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        waitManager = new WaitManager(this);
		stage = new Stage();
    }


	/**
	 * Runs once, from render() on the third frame. Order matters: fonts and background textures
	 * come before the menu and beginBackgroundChange, gameView must exist before its blackPixel is
	 * used, SaveSystem needs gameController, and saved info is loaded before the start-up checks
	 * read it.
	 */
	void generalInitialization() {
		appLaunchTime = System.currentTimeMillis();
		loadedResources = true;
		backgroundHeight = w * 1.666666f;
		// Example: width 720 gives backgroundHeight 1200, so a height of 1280 exceeds 1202 and
		// counts as very narrow.
		screenVeryNarrow = h > backgroundHeight + 2;
		if (screenVeryNarrow) say("screen is very narrow");
		loadBackgroundTextures();
		transitionFactor = new FactorYio();
		initSplash();
		Fonts.initFonts();
		GlobalStatistics.initialize();
		gamePaused = true;
		alreadyShownErrorMessageOnce = false;
		startedExitProcess = false;
		SceneYio.onGeneralInitialization();
		SingleMessages.load();

		menuControllerYio = new MenuControllerYio(this);
		menuViewYio = new MenuViewYio(this);
		gameController = new GameController(this);
		saveSystem = new SaveSystem(gameController);
		gameView = new GameView(this);
		gameView.factorModel.destroy(1, 1);
		// Index -1 matches no background and the black pixel is the fade source, so the first
		// change fades from black to the main menu background.
		currentBackgroundIndex = -1;
		currentBackground = gameView.blackPixel;
		beginBackgroundChange(0);

		// InputMultiplexer stops at the first processor that returns true. The touch methods here
		// always return false so the stage still gets touches, while keyDown and scrolled return
		// true and hide those events from the stage.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		inputMultiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(inputMultiplexer);

		loadingManager = new LoadingManager(gameController);

		SoundManagerYio.loadSounds();
		MusicManager.getInstance().load();
		onKeyReactions = new OnKeyReactions(this);
		initializeSingletons();
		loadSavedInfo();

		checkForSingleMessageOnStart();
		checkForSyncProgressPrompt();
		checkForIosReleaseNotification();
	}


	/**
	 * The debug pixel is always loaded. Factor samples of up to 500 steps are recorded only when
	 * showDebugGraph is true, which this method has just set to false.
	 */
	private void initDebugValues() {
		showDebugGraph = false;
		debugPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
		debugValues = new ArrayList<Float>();
		if (!showDebugGraph) return;

		FactorYio testFactor = new FactorYio();
		testFactor.setValues(0, 0);
		testFactor.appear(2, 1);
		int counter = 500;

		while (testFactor.hasToMove() && counter > 0) {
			debugValues.add(testFactor.get());
			testFactor.move();
			counter--;
		}

		say("factor steps: " + debugValues.size());
	}


	private void loadBackgroundTextures() {
		mainBackground = GraphicsYio.loadTextureRegion("menu_backgrounds/main_menu_background.png", true);
		infoBackground = GraphicsYio.loadTextureRegion("menu_backgrounds/info_background.png", true);
		settingsBackground = GraphicsYio.loadTextureRegion("menu_backgrounds/settings_background.png", true);
		pauseBackground = GraphicsYio.loadTextureRegion("menu_backgrounds/pause_background.png", true);
	}


	private void loadSavedInfo() {
		SettingsManager.getInstance().loadMainSettings();
		SettingsManager.getInstance().loadMoreSettings();
		OneTimeInfo.getInstance().load();
		// Called only for its side effect of obtaining the progress manager before the save system
		// syncs the two stored progress sets.
		CampaignProgressManager.getInstance();
		saveSystem.checkToSyncProAndFree();
	}


	private void loadTextures() {
		splashTexture = GraphicsYio.loadTextureRegion("menu_backgrounds/splash.png", true);
		// Atlas entries bg1.png to bg4.png fill indices 0 to 3, which BckElement.viewIndex selects
		// from.
		AtlasLoader atlasLoader = new AtlasLoader("menu/bck_elements/atlas_texture.png", "menu/bck_elements/atlas_structure.txt", false);
		bckTextures = new TextureRegion[4];
		for (int i = 0; i < bckTextures.length; i++) {
			bckTextures[i] = atlasLoader.getTexture("bg" + (i + 1) + ".png");
		}
	}


    /**
     * Only schedules the unpause 100 ms ahead; checkToUnPause also waits for the game view to
     * cover the screen.
     */
    void unPauseAfterSomeTime() {
        readyToUnPause = true;
        timeToUnPause = System.currentTimeMillis() + 100;
    }


	private void initializeSingletons() {
		KeyboardManager.initialize();
		// CarryPriority receives gameController, so this must run after the controller is built.
		CarryPriority.initialize(gameController);
		ProgressSyncEncoder.initialize();
		LevelFactory.initialize();
		UlevHiddenManager.initialize();
		StoreLinksYio.initialize();
	}


	public void forceBackgroundChange() {
		transitionFactor.setValues(1, 0);
	}


	/**
	 * For the first frames only the splash is drawn; splashCount reaches 2 on the third call,
	 * which performs the one-time initialization during that frame.
	 */
	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (!loadedResources) {
			renderSplashScreen();
			if (splashCount == 2) generalInitialization();
			splashCount++;
			return;
		}

		tryToMove();

		// While paused, menus are drawn straight to the screen; during play the frame goes through
		// frameBuffer so slow frames can reuse the last image.
		if (gamePaused) {
			renderInternals();
		} else {
			// on slow frames redraw the buffer only every third frame
			if (Gdx.graphics.getDeltaTime() < 0.025 ||
					frameSkipCount >= 2
					) {
				frameSkipCount = 0;
				frameBuffer.begin();
				renderInternals();
				frameBuffer.end();
			} else {
				frameSkipCount++;
			}
			batch.begin();
			// The buffer texture is drawn with flipY true because framebuffer textures are stored
			// upside down relative to the batch.
			batch.draw(
					frameBuffer.getColorBufferTexture(),
					0,
					0,

					Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight(),

					0,
					0,

					Gdx.graphics.getWidth(),
					Gdx.graphics.getHeight(),

					false,
					true);
			batch.end();
		}

		// The splash overlay and stage are drawn on top after either path.
		if (splashVisible) renderSplash();
		stage.draw();
	}


	void renderInternals() {
		if (showDebugGraph) {
			renderDebugValues();
			return;
		}

		// Menu backgrounds are skipped when the game view covers the screen, since they would be
		// hidden anyway.
		if (!gameView.coversAllScreen()) {
			renderMenuLayers();
		}
		gameView.render();
		if (gamePaused) {
			menuViewYio.renderAll(true, false);
		} else {
			menuViewYio.renderAll(true, true);
		}
		if (DebugFlags.showFpsInfo) {
			batch.begin();
			Fonts.gameFont.draw(
					batch,
					Gdx.graphics.getFramesPerSecond() +
							" [" + RefreshRateDetector.getInstance().refreshRate + "]",
					w * 0.02f,
					Gdx.graphics.getHeight() - 10
			);
			batch.end();
		}
	}


	/**
	 * Each call renders into the same screenshotBuffer, so a region returned earlier shows
	 * whatever the next call draws. The region is flipped because framebuffer textures are upside
	 * down.
	 */
	TextureRegion takeScreenshot() {
		screenshotBuffer.begin();
		renderInternals();
		final Texture texture = screenshotBuffer.getColorBufferTexture();
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		final TextureRegion textureRegion = new TextureRegion(texture);
		screenshotBuffer.end();
		textureRegion.flip(false, true);
		return textureRegion;
	}


	/**
	 * Picks a random cell on a grid of BckElement.size squares covering the screen; the + 1
	 * includes the partial last cell.
	 */
	private void resurrectRandomElement() {
		int x = random.nextInt((int) (w / BckElement.size) + 1);
		int y = random.nextInt((int) (h / BckElement.size) + 1);
		BckElement element = getNextElement();
		element.resurrect(x, y);
	}


	private void renderMenuLayers() {
		if (transitionFactor.get() == 1) {
			renderMenuLayersWhenNothingIsMoving();
			return;
		}

		renderMenuLayersWhenUsualAnimation();
	}


	private void renderMenuLayersWhenNothingIsMoving() {
		Color c = batch.getColor();
		batch.setColor(c.r, c.g, c.b, 1);
		drawBackground(currentBackground);
		renderBackgroundElements();
	}


	/**
	 * The old background is drawn opaque, and the new one on top with alpha equal to
	 * transitionFactor, giving the crossfade.
	 */
	private void renderMenuLayersWhenUsualAnimation() {
		Color c = batch.getColor();

		batch.setColor(c.r, c.g, c.b, 1);
		drawBackground(lastBackground);

		float alpha = 0 + transitionFactor.get();
		batch.setColor(c.r, c.g, c.b, alpha);
		drawBackground(currentBackground);
		renderBackgroundElements();
		menuViewYio.renderAll(false, true);
	}


	/**
	 * The parameter shadows the field of the same name, so any region can be passed in.
	 */
	private void drawBackground(TextureRegion currentBackground) {
		batch.begin();
		batch.draw(currentBackground, 0, 0, w, h);
		batch.end();
	}


	void renderDebugValues() {
		batch.begin();
		batch.draw(gameView.whitePixel, 0, 0, w, h);
		renderDebugGraph(debugValues);
        batch.end();
    }


	/**
	 * Draws the baseline at h/2, a second line graphHeight below it, and 25 dashes 0.02w long
	 * every 0.04w at the top. Values are scaled so the maximum reaches the dashed line. With fewer
	 * than two values no segments are drawn.
	 */
	private void renderDebugGraph(ArrayList<Float> values) {
		int graphWidth = w;
		int graphHeight = (int) (h * 0.45);
		int graphX = 0;
		int graphY = h / 2;
		float lineThickness = 0.0075f * w;
		float maxValue = Yio.maxElement(values);

		GraphicsYio.drawLine(
				batch,
				gameView.blackPixel,
				graphX,
				graphY,
				graphX + graphWidth,
				graphY,
				lineThickness
		);

		GraphicsYio.drawLine(
				batch,
				gameView.blackPixel,
				graphX,
				graphY - graphHeight,
				graphX + graphWidth,
				graphY - graphHeight,
				lineThickness
		);

		for (int i = 0; i < 25; i++) {
			GraphicsYio.drawLine(
					batch,
					gameView.blackPixel,
					i * 0.04f * w,
					graphY + graphHeight,
					i * 0.04f * w + 0.02f * w,
					graphY + graphHeight,
					lineThickness / 2
			);
		}

		for (int i = 0; i < values.size() - 1; i++) {
			GraphicsYio.drawLine(
					batch,
					gameView.blackPixel,
					(float) i / values.size() * graphWidth + graphX,
					graphY + graphHeight / maxValue * values.get(i),
					(float) (i + 1) / values.size() * graphWidth + graphX,
					graphY + graphHeight / maxValue * values.get(i + 1),
					lineThickness
			);
			batch.draw(debugPixel,
					(float) i / values.size() * graphWidth + graphX - lineThickness / 2,
					graphY + graphHeight / maxValue * values.get(i) - lineThickness / 2,
					lineThickness,
					lineThickness
			);
		}
	}


	/**
	 * The splash is scaled to screen width at the same aspect as backgroundHeight and centred
	 * vertically. For 720x1280, spH is 1199 and despH is -81, so it is drawn at y = 81 / 2 = 40.
	 */
	private void renderSplashScreen() {
		batch.begin();
		int spW = w;
		int spH = (int) (1.666666 * spW);
		int despH = spH - h;
		batch.draw(splashTexture, 0, -despH / 2, spW, spH);
		batch.end();
	}


	/**
	 * As splashFactor goes from 0 to 1 the splash fades out and grows beyond the screen edges. For
	 * width 720 at factor 0.5, the offset is 72, so it is drawn from -72 with width 864 at alpha
	 * 0.5.
	 */
	private void renderSplash() {
		batch.begin();
		Color c = batch.getColor();
		float a = c.a;
		batch.setColor(c.r, c.g, c.b, 1 - splashFactor.get());
		float offset = splashOffset * splashFactor.get();
		batch.draw(splashTexture, -offset, -offset, w + 2 * offset, h + 2 * offset);
		batch.setColor(c.r, c.g, c.b, a);
		batch.end();
	}


	/**
	 * The null checks cover the lifecycle calls that arrive before generalInitialization has built
	 * these objects.
	 */
	@Override
	public void pause() {
		super.pause();
		if (startedExitProcess) return;
		if (gameView != null) gameView.onPause();
		if (menuControllerYio != null) menuControllerYio.onPause();
		if (gameController != null) gameController.onPause();
	}


	@Override
	public void resume() {
		super.resume();
		if (startedExitProcess) return;
		if (gameView != null) gameView.onResume();
		if (menuControllerYio != null) menuControllerYio.onResume();
		if (gameController != null) gameController.onResume();
	}


	public static void say(String string) {
		System.out.println(string);
	}


	/**
	 * Logic errors are caught so a single failing frame does not stop rendering; only the first
	 * one opens the exception report scene.
	 */
	private void tryToMove() {
		try {
			move();
		} catch (Exception e) {
			if (!alreadyShownErrorMessageOnce) {
				e.printStackTrace();
				alreadyShownErrorMessageOnce = true;
				Scenes.exceptionReport.createReport(e);
			}
		}
	}


	private void logHowManyBckElementsAreVisible() {
		int n = 0;
		for (BckElement bckElement : bckElements) {
			if (bckElement.visible) n++;
		}
		System.out.println("" + n);
	}


	/**
	 * Per-frame logic: the splash and transition factors come first, then the unpause check, view
	 * factors, waits, menu and background. Game view contents and the controller advance only
	 * while unpaused, and the stage acts last.
	 */
	public void move() {
        if (!loadedResources) return;

        totalFrameCount++;
		if (splashVisible) moveSplash();
		transitionFactor.move();
		RefreshRateDetector.getInstance().move();
        checkToUnPause();
		gameView.moveFactors();
		waitManager.move();
		menuControllerYio.move();
		repeatMoveBckElements.move();
        if (!loadedResources) return;
        if (!gamePaused) {
			gameView.moveInsideStuff();
            gameController.move();

            // Only logs when play is running while the game view is still mostly hidden; it does
            // not change state.
            if (gameView.factorModel.get() < 0.95) {
                say("game not paused but game view is not visible");
            }
        }
        stage.act();
    }


	public boolean isLevelComplete(int index) {
		return CampaignProgressManager.getInstance().isLevelComplete(index);
	}


	public boolean isLevelLocked(int index) {
		return CampaignProgressManager.getInstance().isLevelLocked(index);
	}


	/**
	 * A repeated request for the same index restarts the crossfade, except for index 4, which
	 * returns early. An unknown index leaves currentBackground unchanged but still moves it into
	 * lastBackground and restarts the fade.
	 */
	public void beginBackgroundChange(int newBackgroundIndex) {
		if (currentBackgroundIndex == newBackgroundIndex) {
			if (newBackgroundIndex == 4) return;
		}
		currentBackgroundIndex = newBackgroundIndex;
		lastBackground = currentBackground;
		switch (newBackgroundIndex) {
			case 0:
				currentBackground = mainBackground;
				break;
			case 1:
				currentBackground = infoBackground;
				break;
			case 2:
				currentBackground = settingsBackground;
				break;
			case 3:
				currentBackground = pauseBackground;
				break;
			case 4:
				currentBackground = gameView.blackPixel;
				break;
		}
		transitionFactor.setValues(0.02, 0.01);
		transitionFactor.appear(3, 1);
	}


	/**
	 * Unpausing is deferred through unPauseAfterSomeTime and fades the background to black, while
	 * pausing takes effect immediately. Passing the current state does nothing.
	 */
	public void setGamePaused(boolean gamePaused) {
		if (!gamePaused && this.gamePaused) {
			unPauseAfterSomeTime();
			beginBackgroundChange(4);
			Fonts.gameFont.setColor(Color.BLACK);
		} else if (gamePaused && !this.gamePaused) {
			this.gamePaused = true;
			Fonts.gameFont.setColor(Color.BLACK);
			menuControllerYio.forceDyingElementsToEnd();
			gameController.onGamePaused();
		}
	}


	private void initSplash() {
		splashVisible = true;
		splashFactor = new FactorYio();
		splashFactor.setValues(0, 0);
		splashFactor.appear(1, 3);
		// The splash grows by up to 20% of the screen width on each side while fading.
		splashOffset = w * 0.2f;
	}


	/**
	 * ignoreDrag is set before routing so that only touches reaching the game controller enable
	 * game drags. The method always returns false so the stage also receives the touch.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		ignoreDrag = true;

		pressX = screenX;
		pressY = h - screenY;

		try {
			if (touchDownReaction(screenX, screenY, pointer, button)) return false;
		} catch (Exception e) {
			if (!alreadyShownErrorMessageOnce) {
				e.printStackTrace();
				alreadyShownErrorMessageOnce = true;
				Scenes.exceptionReport.createReport(e);
			}
		}
		return false;
	}


	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}


	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		try {
			touchUpReaction(screenX, screenY, pointer, button);
		} catch (Exception e) {
			if (!alreadyShownErrorMessageOnce) {
				e.printStackTrace();
				alreadyShownErrorMessageOnce = true;
				Scenes.exceptionReport.createReport(e);
			}
		}
		return false;
	}


	/**
	 * A listener that consumes the drag stops it from reaching the menu and the game.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		for (TouchListenerYio touchListernerYio : touchListeners) {
			if (!touchListernerYio.isActive()) continue;
			if (touchListernerYio.touchDrag(screenX, h - screenY)) {
				return false;
			}
		}
		menuControllerYio.touchDragged(screenX, h - screenY, pointer);
		if (ignoreDrag || gamePaused) return false;
		if (gameView.coversAllScreen()) {
			gameController.touchDragged(screenX, h - screenY, pointer);
		}
		return false;
	}


	@Override
	public boolean keyDown(int keycode) {
		onKeyReactions.keyDown(keycode);
		return true;
	}


	@Override
	public boolean keyUp(int keycode) {
		return false;
	}


	@Override
	public boolean keyTyped(char character) {
		return false;
	}


	/**
	 * Vertical scroll is truncated toward zero, so 0.5 becomes 0. The menu gets the first chance,
	 * and the game scrolls only when its view factor is above 0.1.
	 */
	@Override
	public boolean scrolled(float amountX, float amountY) {
		int amount = (int) amountY;
		if (menuControllerYio.onMouseWheelScrolled(amount)) return true;
		if (gameView.factorModel.get() <= 0.1) {
			return true;
		}
		gameController.mouseWheelScroll(amount);
		return true;
	}


	public SaveSystem getSaveSystem() {
		return saveSystem;
	}


	/**
	 * Running sum: [1, 2, 3] becomes [1, 3, 6].
	 */
	private ArrayList<Float> getIntegratedList(ArrayList<Float> values) {
		ArrayList<Float> result = new ArrayList<Float>();
		float re = 0;
		for (Float v : values) {
			re += v;
			result.add(re);
		}
		return result;
	}


	/**
	 * Splits on commas and spaces, so "1, 2.5,3" yields [1.0, 2.5, 3.0]. A non-numeric token
	 * throws NumberFormatException.
	 */
	private ArrayList<Float> getListByArray(String line) {
		StringTokenizer stringTokenizer = new StringTokenizer(line, ", ");
		ArrayList<Float> result = new ArrayList<Float>();
		while (stringTokenizer.hasMoreTokens()) {
			String token = stringTokenizer.nextToken();
			result.add(Float.valueOf(token));
		}
		return result;
	}


    /**
     * Height-to-width ratio outside 1.51 to 1.7 counts as non-standard: 1280/720 is about 1.78 and
     * returns true, while 1920/1200 is 1.6 and returns false.
     */
    public static boolean isScreenNonStandard() {
        float h = Gdx.graphics.getHeight();
        float w = Gdx.graphics.getWidth();
        double ratio = h / w;
        return ratio < 1.51 || ratio > 1.7;
    }


	/**
	 * Set in generalInitialization, so this reports false before that runs.
	 */
	public static boolean isScreenVeryNarrow() {
		return screenVeryNarrow;
	}


}
