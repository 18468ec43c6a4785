/*
 * Builds the extended settings screen: a reset progress button, a background label, a column of
 * nine check buttons, an import progress button and a corner button to the debug tests menu.
 * create must keep its call order, since later steps read values set by earlier ones: the label
 * height places the import button, the reactions are handed to the checks and the import button,
 * and the check fields must exist before loadValuesFromSettings copies SettingsManager values into
 * them. The public check fields let other code read each box's state.
 */
package yio.tro.achikaps.menu.scenes.options;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.ButtonFactory;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneMoreSettings extends SceneYio {

	/**
	 * Height of one check row; the square, its tap rectangle and the row step all derive from it.
	 */
	private double hSize;
	/**
	 * Extra gap added between consecutive check rows.
	 */
	private double offset;
	private double chkX;
	/**
	 * Vertical center of the next check row; initChecks resets it and every new check lowers it.
	 */
	private double chkY;
	private double checkButtonSize;
	public CheckButtonYio chkFullScreen;
	private ButtonYio resetProgressButton;
	private ButtonYio checksLabel;
	private double lHeight;
	public CheckButtonYio chkShowTimer;
	/**
	 * Also marks whether initReactions has run, since both reactions are created together.
	 */
	private Reaction rbMusic = null;
	public CheckButtonYio chkMusic;
	public CheckButtonYio chkProblemNotifications;
	public ButtonYio importProgressButton;
	public CheckButtonYio chkShowSpeedControls;
	public CheckButtonYio chkWorkgroupsPanelPause;
	public CheckButtonYio chkStartPaused;
	public CheckButtonYio chkAutoEndMatch;
	public CheckButtonYio chkConfirmDeletion;
	private Reaction rbImportProgress;

	
	public SceneMoreSettings() {
		
	}


	private void createResetProgressButton() {
		resetProgressButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 413, languagesManager.getString("reset_progress"));
		resetProgressButton.setReaction(Reaction.rbAskToResetProgress);
		resetProgressButton.setAnimation(1);
	}


	private void createChecksLabel() {
		lHeight = 0.68;
		ButtonFactory buttonFactory = this.buttonFactory;
		// The label spans y 0.17 to 0.85 and sits behind the check rows, which start at 0.793.
		checksLabel = buttonFactory.getButton(generateRectangle(0.05, 0.85 - lHeight, 0.9, lHeight), 411, " ");
		checksLabel.setTouchable(false);
		checksLabel.setAnimation(7);
	}


	private void createDebugTestsButton() {
		// A square one-twentieth of the width wide, placed at the top-right edge of the screen.
		ButtonYio buttonYio = buttonFactory.getButton(generateSquare(0.95, 1 - GraphicsYio.convertToHeight(0.05), 0.05), 412, null);
		// Loaded with the empty pixel texture and no shadow or border.
		loadButtonOnce(buttonYio, "pixels/empty_pixel.png");
		buttonYio.setReaction(Reaction.rbDebugTestsMenu);
		buttonYio.setShadow(false);
		buttonYio.setBorder(false);
	}


	private void createImportProgressButton() {
		// Sits right under the label: 0.85 - 0.68 - 0.05 = 0.12, so createChecksLabel must have
		// set lHeight first.
		importProgressButton = buttonFactory.getButton(generateRectangle(0.05, 0.85 - lHeight - 0.05, 0.6, 0.05), 414, languagesManager.getString("progress_import"));
		importProgressButton.setAnimation(7);
		importProgressButton.setSolidOnTouch(true);
		importProgressButton.setReaction(rbImportProgress);
	}


	private CheckButtonYio createInternalCheckButton(int id, String title) {
		return createInternalCheckButton(id, title, null);
	}
	
	
	private CheckButtonYio createInternalCheckButton(int id, String title, Reaction reaction) {
		CheckButtonYio checkButtonYio = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY - hSize / 2, checkButtonSize), id);
		// The tap rectangle is three row heights tall, centered on the row and 0.9 wide, so
		// touches anywhere across the row reach the check.
		checkButtonYio.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, 3 * hSize));
		checkButtonYio.setTitle(title);
		checkButtonYio.setAnimation(7);
		if (reaction != null) {
			checkButtonYio.setReaction(reaction);
		}
		// Each row moves down 0.025 + 0.0425 = 0.0675, so the ninth check centers at 0.793 - 8 *
		// 0.0675 = 0.253.
		chkY -= hSize + offset;
		return checkButtonYio;
	}
	
	
	private void initChecks() {
		hSize = 0.025;
		// Converted to width units so the check square matches the row height on screen.
		checkButtonSize = GraphicsYio.convertToWidth(hSize);
		chkX = 0.88 - checkButtonSize;
		chkY = 0.793;
		offset = 0.0425;
		
		chkFullScreen = createInternalCheckButton(1, "full_screen_mode");
		chkShowTimer = createInternalCheckButton(3, "show_timer");
		chkProblemNotifications = createInternalCheckButton(31287, "problem_notifications");
		chkWorkgroupsPanelPause = createInternalCheckButton(31831, "workgroups_panel_pause");
		chkShowSpeedControls = createInternalCheckButton(31832, "show_speed_controls");
		// Only the music check gets a reaction here, which saves the settings as soon as it is
		// toggled.
		chkMusic = createInternalCheckButton(31833, "music", rbMusic);
		chkStartPaused = createInternalCheckButton(31834, "start_paused");
		chkAutoEndMatch = createInternalCheckButton(31835, "auto_end_match");
		chkConfirmDeletion = createInternalCheckButton(31836, "confirm_deletion");
	}


	private void initReactions() {
		// Create can run many times; this guard builds both reactions only once.
		if (rbMusic != null) return;

		rbMusic = new Reaction() {
			@Override
			protected void reaction() {
				SettingsManager.getInstance().saveMoreSettings();
			}
		};

		rbImportProgress = new Reaction() {
			@Override
			protected void reaction() {
				// Settings are saved before switching to the sync scene.
				SettingsManager.getInstance().saveMoreSettings();
				Scenes.progressSync.create();
			}
		};
	}

	
	@Override
	public void create() {
        beginMenuCreation();

		// bg
		yioGdxGame.beginBackgroundChange(2);
		
		spawnBackButton(410, Reaction.rbExitMoreSettings);
		
		// create elements
		createResetProgressButton();
		createChecksLabel();
		// Must run before initChecks and createImportProgressButton, which both pass on reactions
		// made here.
		initReactions();
		initChecks();
		createImportProgressButton();
		// Runs after initChecks, since it writes into the check fields that initChecks assigns.
		loadValuesFromSettings();
		createDebugTestsButton();

        endMenuCreation();
	}


	private void loadValuesFromSettings() {
		SettingsManager settingsManager = SettingsManager.getInstance();
		chkFullScreen.setChecked(settingsManager.fullScreenMode);
		chkShowTimer.setChecked(settingsManager.showTimer);
		chkProblemNotifications.setChecked(settingsManager.problemNotifications);
		chkWorkgroupsPanelPause.setChecked(settingsManager.pauseInUnitsPanel);
		chkShowSpeedControls.setChecked(settingsManager.showSpeedControls);
		chkMusic.setChecked(settingsManager.musicEnabled);
		chkStartPaused.setChecked(settingsManager.startPaused);
		chkAutoEndMatch.setChecked(settingsManager.autoEndMatch);
		chkConfirmDeletion.setChecked(settingsManager.confirmDeletion);
	}
}
