/*
 * Builds the extra settings screen with a back button, a non-touchable label listing the localized
 * check captions, and a full-screen check button. createScene creates the widgets first and only
 * then copies the stored full-screen flag into the check, because loadValuesFromSettings needs
 * chkFullScreen to exist.
 */
package yio.tro.achikaps_bug.menu.scenes;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsController;
import yio.tro.achikaps_bug.menu.behaviors.ReactBehavior;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneMoreSettings extends SceneYio {


	private ButtonYio checksLabel;
	public CheckButtonYio chkFullScreen;


	@Override
	public void createScene() {
		beginMenuCreation();

		yioGdxGame.beginBackgroundChange(2);

		spawnBackButton(410, ReactBehavior.rbExitMoreSettings);

		checksLabel = buttonFactory.getButton(generateRectangle(0.05, 0.43, 0.9, 0.42), 411, null);
		checksLabel.cleatText();
		ArrayList<String> list = convertStringToArray(languagesManager.getString("more_settings_checks"));
		checksLabel.addManyLines(list);
		buttonRenderer.renderButton(checksLabel);
		checksLabel.setTouchable(false);
		checksLabel.setAnimType(7);

		initChecks();

		loadValuesFromSettings();
		
		endMenuCreation();
	}


	/**
	 * Places the check square at x 0.84 so its right edge is at 0.88, centred on row y 0.78. The
	 * touch area spans the label's width and 1.5 check heights above and below that row, so taps
	 * anywhere on the caption row reach the check.
	 */
	private void initChecks() {
		double checkButtonSize = 0.04;
		double hSize = GraphicsYio.convertToHeight(checkButtonSize);
		double chkX = 0.88 - checkButtonSize;
		double chkY = 0.78;
		chkFullScreen = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY - hSize / 2, checkButtonSize), 1);
		chkFullScreen.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, hSize * 3));
		chkFullScreen.setAnimType(7);
	}


	private void loadValuesFromSettings() {
		chkFullScreen.setChecked(SettingsController.getInstance().fullScreenMode);
	}

}
