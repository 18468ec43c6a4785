/*
 * Builds the skirmish setup screen with three labelled sliders for map size, starting resources
 * and difficulty, three check buttons, a start button and a back button. The sliders are created
 * and registered with the menu controller once and reused, and they are linked to their labels
 * only on the first visit. Each createScene fills the widgets from the libGDX preferences store
 * achikaps.skirmish_options. The back reaction writes them back with saveSkirmishOptions before
 * building the game mode scene, so choices carry over between visits.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

import yio.tro.achikaps_bug.menu.behaviors.ReactBehavior;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbDifficulty;
import yio.tro.achikaps_bug.menu.elements.slider.SbMapSize;
import yio.tro.achikaps_bug.menu.elements.slider.SbResources;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneSkirmishMenu extends SceneYio {

    ButtonYio sizeLabel;
    ButtonYio startingResourcesLabel;
    ButtonYio checksLabel;
    ButtonYio difficultyLabel;
    public SliderYio mapSizeSlider;
    public SliderYio startingResourcesSlider;
    public SliderYio difficultySlider;
    ArrayList<SliderYio> sliders;

    int slidersId = 312325;

    public CheckButtonYio chkEnemies;
    public CheckButtonYio chkPalace;
    public CheckButtonYio chkRandomProduction;


    /**
     * Creates, configures and registers the three sliders only while the list is still null. The
     * slider y positions step down by 0.2 from 0.73, so each slider lies inside its label's
     * rectangle (labels at y 0.7, 0.5 and 0.3, each 0.15 tall). Only the difficulty slider gets a
     * vertical touch offset, of 0.1 times GraphicsYio.width.
     */
    public void checkToInitializeSliders() {
    	if (sliders == null) {
            sliders = new ArrayList<SliderYio>();

            mapSizeSlider = new SliderYio(menuControllerYio, slidersId);
            mapSizeSlider.setValues(0.5, 0, 2, 2);
            mapSizeSlider.setPos(0.15, 0.73, 0.7, 0);
            mapSizeSlider.setBehavior(new SbMapSize());
            sliders.add(mapSizeSlider);

            startingResourcesSlider = new SliderYio(menuControllerYio, slidersId);
            startingResourcesSlider.setValues(0.5, 0, 2, 2);
            startingResourcesSlider.setPos(0.15, 0.53, 0.7, 0);
            startingResourcesSlider.setBehavior(new SbResources());
            sliders.add(startingResourcesSlider);

            difficultySlider = new SliderYio(menuControllerYio, slidersId);
            difficultySlider.setValues(0.5, 0, 2, 2);
            difficultySlider.setPos(0.15, 0.33, 0.7, 0);
            difficultySlider.setBehavior(new SbDifficulty());
            difficultySlider.setVerticalTouchOffset(0.1f * GraphicsYio.width);
            sliders.add(difficultySlider);

            for (SliderYio sliderYio : sliders)
                menuControllerYio.addElementToScene(sliderYio);
        }
    }


    @Override
    public void createScene() {
        beginMenuCreation();

        yioGdxGame.beginBackgroundChange(2);

        // Saves first, while the sliders and checks still hold the player's choices, then builds
        // the game mode scene.
        spawnBackButton(80, new ReactBehavior() {
            @Override
            protected void reaction() {
                Scenes.skirmishMenu.saveSkirmishOptions();
                Scenes.chooseGameMode.createScene();
            }
        });

        ButtonYio button = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 83, languagesManager.getString("game_settings_start"));
        button.setReactBehavior(ReactBehavior.rbStartSkirmishGame);
        button.setAnimType(1);

        sizeLabel = buttonFactory.getButton(generateRectangle(0.1, 0.7, 0.8, 0.15), 82, null);
        renderTextAndSomeEmptyLines(sizeLabel, languagesManager.getString("map_size"), 2);
        sizeLabel.setTouchable(false);
        sizeLabel.setAnimType(7);

        startingResourcesLabel = buttonFactory.getButton(generateRectangle(0.1, 0.5, 0.8, 0.15), 81, null);
        renderTextAndSomeEmptyLines(startingResourcesLabel, languagesManager.getString("starting_resources"), 2);
        startingResourcesLabel.setTouchable(false);
        startingResourcesLabel.setAnimType(7);

        difficultyLabel = buttonFactory.getButton(generateRectangle(0.1, 0.3, 0.8, 0.15), 85, null);
        renderTextAndSomeEmptyLines(difficultyLabel, languagesManager.getString("difficulty"), 2);
        difficultyLabel.setTouchable(false);
        difficultyLabel.setAnimType(7);

        checksLabel = buttonFactory.getButton(generateRectangle(0.1, 0.05, 0.8, 0.2), 84, null);
        ArrayList<String> checksStringList = convertStringToArray(languagesManager.getString("skirmish_checks"));
        checksLabel.cleatText();
        checksLabel.addManyLines(checksStringList);
        buttonRenderer.renderButton(checksLabel);
        checksLabel.setTouchable(false);
        checksLabel.setAnimType(7);

        // Three rows sit 0.075 apart at y 0.225, 0.15 and 0.075, inside the checks label that
        // spans y 0.05 to 0.25, with squares at x 0.8 centred on each row. The first touch
        // rectangle is 1.8 check heights tall and the other two are 2 heights, each centred on its
        // row. Neighbouring touch areas stay apart as long as 2 heights remain under 0.075.
        double checkButtonSize = 0.045;
        double hSize = GraphicsYio.convertToHeight(checkButtonSize);
        double y = 0.225;
        chkEnemies = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, y-hSize/2, checkButtonSize), 86);
        chkEnemies.setTouchRectangle(generateRectangle(0.1, y - 0.9*hSize, 0.8, 1.8*hSize));
        chkEnemies.setAnimType(7);

        y -= 0.075;
        chkPalace = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, y-hSize/2, checkButtonSize), 87);
        chkPalace.setTouchRectangle(generateRectangle(0.1, y - 1*hSize, 0.8, 2*hSize));
        chkPalace.setAnimType(7);

        y -= 0.075;
        chkRandomProduction = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, y-hSize/2, checkButtonSize), 88);
        chkRandomProduction.setTouchRectangle(generateRectangle(0.1, y - 1*hSize, 0.8, 2*hSize));
        chkRandomProduction.setAnimType(7);

        // The sliders must exist before loadSkirmishOptions sets their runner indexes.
        createSliders();
        loadSkirmishOptions();

        endMenuCreation();
    }


    /**
     * Runs the one-time creation, makes every slider appear on this visit, then links the sliders
     * to their labels if that has not been done yet.
     */
    private void createSliders() {
        checkToInitializeSliders();
        for (SliderYio sliderYio : sliders)
            sliderYio.appear();

        checkToLinkSkirmishSliders();
    }


    /**
     * Tests only the first slider, because all three are linked together in one pass, so a
     * non-null link on it means that pass already ran.
     */
    private void checkToLinkSkirmishSliders() {
        SliderYio sliderYio = sliders.get(0);
        if (sliderYio.linkedButton != null) return;

        mapSizeSlider.setLinkedButton(sizeLabel, 0.25);
        startingResourcesSlider.setLinkedButton(startingResourcesLabel, 0.25);
        difficultySlider.setLinkedButton(difficultyLabel, 0.25);
    }


    /**
     * Reads the stored runner indexes and flags. With nothing stored yet, the defaults give map
     * size index 1, difficulty and resources index 0, and all three checks off.
     */
    private void loadSkirmishOptions() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.skirmish_options");
        mapSizeSlider.setRunnerValueByIndex(prefs.getInteger("map_size", 1));
        difficultySlider.setRunnerValueByIndex(prefs.getInteger("difficulty", 0));
        startingResourcesSlider.setRunnerValueByIndex(prefs.getInteger("resources", 0));
        chkEnemies.setChecked(prefs.getBoolean("enemies", false));
        chkPalace.setChecked(prefs.getBoolean("palace", false));
        chkRandomProduction.setChecked(prefs.getBoolean("random_production", false));
    }


    /**
     * Stores each slider's current runner index and each check's state under the same keys that
     * loadSkirmishOptions reads. It needs createScene to have run, because the checks are assigned
     * there. flush writes the changes to storage; without it libGDX preferences are not persisted.
     */
    public void saveSkirmishOptions() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.skirmish_options");
        prefs.putInteger("map_size", mapSizeSlider.getCurrentRunnerIndex());
        prefs.putInteger("difficulty", difficultySlider.getCurrentRunnerIndex());
        prefs.putInteger("resources", startingResourcesSlider.getCurrentRunnerIndex());
        prefs.putBoolean("enemies", chkEnemies.isChecked());
        prefs.putBoolean("palace", chkPalace.isChecked());
        prefs.putBoolean("random_production", chkRandomProduction.isChecked());
        prefs.flush();
    }

}
