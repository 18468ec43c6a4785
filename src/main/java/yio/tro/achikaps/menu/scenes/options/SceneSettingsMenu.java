/*
 * Builds the settings menu scene: a back button, an info button, a framed graphics panel holding
 * one quality slider and a statistics button, and a lower framed panel holding four check buttons
 * plus language and "more" buttons. The create() order matters. graphicsLabel must exist before
 * the sliders are linked to it, and the sliders and checks must exist before
 * loadValuesFromSettings copies SettingsManager values into them. The slider list is built once
 * and reused on every later create(). The check buttons are fetched again on each call.
 */
package yio.tro.achikaps.menu.scenes.options;

import java.util.ArrayList;

import yio.tro.achikaps.PlatformType;
import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.slider.SbGraphics;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneSettingsMenu extends SceneYio{

    private ButtonYio globalStatisticsButton;
    ButtonYio graphicsLabel;
    private ButtonYio moreSettingsButton;
    ButtonYio checksLabel;
    private ButtonYio langButton;
    ArrayList<SliderYio> sliders;
    private SliderYio graphicsSlider;
    private double graphicsLabelY;
    private double checksLabelY;
    public CheckButtonYio chkDoubleTap;
    public CheckButtonYio chkAutoButton;
    public CheckButtonYio chkSound;
    public CheckButtonYio chkAutoSave;


    private void createGraphicsLabelButtons() {
        graphicsLabelY = 0.7;
        // The backdrop panel spans y 0.7 to 0.85 and encloses the slider placed at y 0.78. It is
        // made untouchable so taps reach the slider instead.
        graphicsLabel = buttonFactory.getButton(generateRectangle(0.05, graphicsLabelY, 0.9, 0.15), 192, " ");
        graphicsLabel.setTouchable(false);
        graphicsLabel.setAnimation(7);


        // The button sits just below the panel, at y 0.65 with height 0.05, and fills the right
        // half from x 0.45 to 0.95.
        globalStatisticsButton = buttonFactory.getButton(generateRectangle(0.45, graphicsLabelY - 0.05, 0.5, 0.05), 196, languagesManager.getString("statistics"));
        globalStatisticsButton.setReaction(Reaction.rbGlobalStatistics);
        globalStatisticsButton.setAnimation(7);
    }


    private void createInfoButton() {
        // No info button is created on iOS.
        if (YioGdxGame.platformType == PlatformType.ios) return;

        // The width is converted from a height-relative size so the square matches the 0.07
        // height. Subtracting w from 0.95 right-aligns the button at x 0.95.
        double w = (double) GraphicsYio.convertToWidth(0.07);
        ButtonYio buttonYio = buttonFactory.getButton(generateSquare(0.95 - w, 0.9, w), 191, null);
        loadButtonOnce(buttonYio, "menu/info_icon.png");
        buttonYio.setAnimation(1);
        buttonYio.setReaction(Reaction.rbAboutGame);
    }


    private void createLowerButtons() {
        checksLabelY = 0.18;
        // The panel spans y 0.18 to 0.60 and frames the four check rows, which are centred at
        // 0.53, 0.439, 0.348 and 0.257.
        checksLabel = buttonFactory.getButton(generateRectangle(0.05, checksLabelY, 0.9, 0.42), 193, " ");
        checksLabel.setTouchable(false);
        checksLabel.setAnimation(7);


        // The "more" and language buttons share the strip just below the panel, at y 0.13. This
        // one is on the right and the language button is on the left.
        moreSettingsButton = buttonFactory.getButton(generateRectangle(0.65, checksLabelY - 0.05, 0.3, 0.05), 194, languagesManager.getString("more"));
        moreSettingsButton.setReaction(Reaction.rbMoreSettings);
        moreSettingsButton.setAnimation(7);


        langButton = buttonFactory.getButton(generateRectangle(0.05, checksLabelY - 0.05, 0.4, 0.05), 195, languagesManager.getString("lang"));
        langButton.setAnimation(7);
        langButton.setReaction(Reaction.rbLanguageMenu);
    }


    private void createSliders() {

        // initSliders does nothing after the first call, but appear() still runs on every create
        // so the reused slider animates back in.
        initSliders();

        for (SliderYio slider : sliders) {
            slider.appear();
        }

        linkSlidersToButtons();
    }


    private void initChecks() {
        // Converting 0.04 this way gives the height fraction that makes a 0.04-wide check box
        // square on screen.
        double chkH = GraphicsYio.convertToHeight(0.04);
        double height = chkH;

        // The box is centred on y 0.53. Its touch area is three box heights tall on the same
        // centre line and spans the full panel width, so tapping anywhere on the row toggles it.
        chkSound = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.84, 0.53 - height / 2.0, 0.04), 1);
        chkSound.setTouchPosition(generateRectangle(0.05, 0.53 - height * 1.5, 0.9, height * 3));
        chkSound.setAnimation(7);
        chkSound.setTitle("sound");
        // Only the sound check gets a reaction here. It saves the main settings as soon as it is
        // toggled.
        chkSound.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                SettingsManager.getInstance().saveMainSettings();
            }
        });

        // Each following row moves down by 0.091. For example, the fourth row is centred at 0.53 -
        // 0.091 * 3 = 0.257.
        chkAutoButton = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.84, 0.53 - 0.091 - height / 2.0, 0.04), 2);
        chkAutoButton.setTouchPosition(generateRectangle(0.05, 0.53 - 0.091 - height * 1.5, 0.9, height * 3));
        chkAutoButton.setTitle("auto_button");
        chkAutoButton.setAnimation(7);

        chkDoubleTap = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.84, 0.53 - 0.091 * 2 - height / 2.0, 0.04), 3);
        chkDoubleTap.setTouchPosition(generateRectangle(0.05, 0.53 - 0.091 * 2 - height * 1.5, 0.9, height * 3));
        chkDoubleTap.setTitle("double_tap");
        chkDoubleTap.setAnimation(7);

        chkAutoSave = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.84, 0.53 - 0.091 * 3 - height / 2.0, 0.04), 4);
        chkAutoSave.setTouchPosition(generateRectangle(0.05, 0.53 - 0.091 * 3 - height * 1.5, 0.9, height * 3));
        chkAutoSave.setTitle("autosave");
        chkAutoSave.setAnimation(7);

    }


    private void initSliders() {
        // Sliders are created and added to the menu controller only once, and the same objects
        // survive later rebuilds of the scene.
        if (sliders != null) return;

        sliders = new ArrayList<>();

        // The loop runs exactly once, and each slider's id is offset by its index.
        for (int i = 0; i < 1; i++) {
            sliders.add(new SliderYio(menuControllerYio, 129381293 + i));
        }

        // graphics
        graphicsSlider = sliders.get(0);
        graphicsSlider.setValues(0.5, 0, 2, 1);
        graphicsSlider.setPos(0.1, 0.78, 0.8, 0);
        // The offset is 4% of the screen height in pixels, applied to the slider's touch handling.
        graphicsSlider.setVerticalTouchOffset(0.04f * GraphicsYio.height);
        graphicsSlider.setBehavior(new SbGraphics());
        graphicsSlider.setTitle("graphics");


        // add to menuControllerYio
        for (SliderYio slider : sliders) {
            menuControllerYio.addElementToScene(slider);
        }
    }


    private void linkSlidersToButtons() {
        // This needs graphicsLabel to exist already, which is why create() builds the label
        // buttons before the sliders.
        getGraphicsSlider().setLinkedButton(graphicsLabel, 0.25);
    }


    private void loadValuesFromSettings() {
        // The stored quality level is used directly as the slider's value index.
        getGraphicsSlider().setValueIndex(SettingsManager.getInstance().graphicsQuality);

        chkSound.setChecked(SettingsManager.getInstance().soundEnabled);
        chkAutoButton.setChecked(SettingsManager.getInstance().autoButtonEnabled);
        chkDoubleTap.setChecked(SettingsManager.getInstance().doubleTapEnabled);
        chkAutoSave.setChecked(SettingsManager.getInstance().autoSaveEnabled);

    }


    public SliderYio getGraphicsSlider() {
        // This reads the shared list, so it must not be called before initSliders has run.
        return sliders.get(0);
    }


    @Override
    public void create() {
        beginMenuCreation();

        // The menu is built between beginMenuCreation and endMenuCreation.
        yioGdxGame.beginBackgroundChange(2);

        spawnBackButton(190, Reaction.rbExitSettings);

        createInfoButton();
        createGraphicsLabelButtons();
        createSliders();
        createLowerButtons();
        initChecks();
        loadValuesFromSettings();

        endMenuCreation();
    }

}
