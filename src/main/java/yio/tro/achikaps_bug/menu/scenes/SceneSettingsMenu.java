/*
 * Builds the main settings screen: a back button, an info button, a graphics label with one
 * quality slider, a label of check captions with four check buttons, and a button to the extra
 * settings. The slider list is created and registered with the menu controller once and reused on
 * later visits. Labels and checks are requested from the factory on every createScene. After all
 * widgets exist, loadValuesFromSettings copies the current values of the SettingsController
 * singleton into them.
 */
package yio.tro.achikaps_bug.menu.scenes;

import java.util.ArrayList;

import yio.tro.achikaps_bug.SettingsController;
import yio.tro.achikaps_bug.menu.behaviors.ReactBehavior;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbGraphics;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneSettingsMenu extends SceneYio{

    ButtonYio graphicsLabel;
    /**
     * Holds exactly one slider, which getGraphicsSlider reads at index 0, and stays null until
     * initSliders runs.
     */
    ArrayList<SliderYio> sliders;

    ButtonYio checksLabel;
    private ButtonYio moreSettingsButton;

    public CheckButtonYio chkSound;
    public CheckButtonYio chkAutoButton;
    public CheckButtonYio chkDoubleTap;
    public CheckButtonYio chkAutoSave;



    /**
     * Does its work only on the first call: it makes one slider, sets its values, position and
     * SbGraphics behavior, and adds it to the scene. Later calls keep the existing slider and do
     * not add it to the scene a second time.
     */
    private void initSliders() {
        if (sliders == null) {
            sliders = new ArrayList<SliderYio>();
            for (int i=0; i<1; i++)
                sliders.add(new SliderYio(menuControllerYio, 129381293+i));

            sliders.get(0).setValues(0.5, 0, 2, 0);
            sliders.get(0).setPos(0.1, 0.78, 0.8, 0);
            sliders.get(0).setBehavior(new SbGraphics());

            for (SliderYio sliderYio : sliders)
                menuControllerYio.addElementToScene(sliderYio);
        }
    }


    @Override
    public void createScene() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(2);

        spawnBackButton(190, ReactBehavior.rbExitSettings);

        // The square's side is 0.07 passed through GraphicsYio.convertToWidth, and its x is 0.95
        // minus that side, so its right edge lines up at 0.95.
        ButtonYio infoButton = buttonFactory.getButton(generateSquare(0.95-GraphicsYio.convertToWidth(0.07), 0.9, GraphicsYio.convertToWidth(0.07)), 191, null);
        loadButtonOnce(infoButton, "menu/info_icon.png");
        infoButton.setAnimType(1);
        infoButton.setReactBehavior(ReactBehavior.rbAboutGame);

        graphicsLabel = buttonFactory.getButton(generateRectangle(0.05, 0.7, 0.9, 0.15), 192, null);
        renderTextAndSomeEmptyLines(graphicsLabel, languagesManager.getString("graphics"), 2 );
        graphicsLabel.setTouchable(false);
        graphicsLabel.setAnimType(7);

        initSliders();
        // appear runs on every visit, even though the slider is created only once.
        for (SliderYio sliderYio : sliders)
            sliderYio.appear();
        linkSlidersToButtons();

        checksLabel = buttonFactory.getButton(generateRectangle(0.05, 0.23, 0.9, 0.42), 193, null);
        checksLabel.cleatText();
        ArrayList<String> list = convertStringToArray(languagesManager.getString("settings_checks"));
        checksLabel.addManyLines(list);
        buttonRenderer.renderButton(checksLabel);
        checksLabel.setTouchable(false);
        checksLabel.setAnimType(7);

        moreSettingsButton = buttonFactory.getButton(generateRectangle(0.65, 0.17, 0.3, 0.06), 194, languagesManager.getString("more"));
        moreSettingsButton.setReactBehavior(ReactBehavior.rbMoreSettings);
        moreSettingsButton.setAnimType(7);

        initChecks();

        loadValuesFromSettings();

        endMenuCreation();
    }


    /**
     * Lays out four rows 0.091 apart from y 0.58, giving rows at 0.58, 0.489, 0.398 and 0.307.
     * Each square sits at x 0.84 and is centred on its row. Each touch area spans the label's
     * width and 1.5 check heights above and below the row.
     */
    private void initChecks() {
        double checkButtonSize = 0.04;
        double hSize = GraphicsYio.convertToHeight(checkButtonSize);
        double chkX = 0.88 - checkButtonSize;
        double chkY = 0.58;
        chkSound = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY-hSize/2, checkButtonSize), 1);
        chkSound.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, hSize * 3));
        chkSound.setAnimType(7);

        chkY -= 0.091;
        chkAutoButton = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY-hSize/2, checkButtonSize), 2);
        chkAutoButton.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, hSize * 3));
        chkAutoButton.setAnimType(7);

        chkY -= 0.091;
        chkDoubleTap = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY-hSize/2, checkButtonSize), 3);
        chkDoubleTap.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, hSize * 3));
        chkDoubleTap.setAnimType(7);

        chkY -= 0.091;
        chkAutoSave = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(chkX, chkY-hSize/2, checkButtonSize), 4);
        chkAutoSave.setTouchPosition(generateRectangle(0.05, chkY - 1.5 * hSize, 0.9, hSize * 3));
        chkAutoSave.setAnimType(7);
    }


    /**
     * Must run after initSliders and initChecks, because it writes the stored graphics quality
     * index and the four flags into those widgets.
     */
    private void loadValuesFromSettings() {
        getGraphicsSlider().setRunnerValueByIndex(SettingsController.getInstance().graphicsQuality);
        chkSound.setChecked(SettingsController.getInstance().soundEnabled);
        chkAutoButton.setChecked(SettingsController.getInstance().autoButtonEnabled);
        chkDoubleTap.setChecked(SettingsController.getInstance().doubleTapEnabled);
        chkAutoSave.setChecked(SettingsController.getInstance().autoSaveEnabled);
    }


    private void linkSlidersToButtons() {
        getGraphicsSlider().setLinkedButton(graphicsLabel, 0.25);
    }


    /**
     * Valid only after initSliders has filled the list; before that, sliders is null.
     */
    public SliderYio getGraphicsSlider() {
        return sliders.get(0);
    }
	
}
