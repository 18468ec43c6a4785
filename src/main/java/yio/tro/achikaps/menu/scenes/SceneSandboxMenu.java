/*
 * Builds the sandbox game setup screen. It has three sliders (map size, starting resources,
 * difficulty), four check boxes (enemies, enemy bases, rich deposits, tasks), a start button and a
 * back button. create fills the controls from the "achikaps.skirmish_options" preferences. The
 * back button saves them before returning to game mode selection. The sliders are created once and
 * reused, then linked to the main label. The controls are public so other code can read the chosen
 * options.
 */
package yio.tro.achikaps.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.slider.SbDifficulty;
import yio.tro.achikaps.menu.elements.slider.SbMapSize;
import yio.tro.achikaps.menu.elements.slider.SbResources;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneSandboxMenu extends SceneYio{

    ArrayList<SliderYio> sliders;
    /**
     * One id shared by all three sliders.
     */
    int slidersId = 312325;
    ButtonYio mainLabel;
    private ButtonYio startButton;
    public CheckButtonYio chkEnemies;
    public CheckButtonYio chkEnemyBases;
    public CheckButtonYio chkRichDeposits;
    public CheckButtonYio chkTasks;
    public SliderYio mapSizeSlider;
    public SliderYio difficultySlider;
    public SliderYio startingResourcesSlider;

    /**
     * Builds and registers the sliders only on the first call. Later calls return at once. The
     * rows sit at y 0.73, 0.53 and 0.33.
     */
    public void checkToInitializeSliders() {
        if (sliders != null) return;
        sliders = new ArrayList<SliderYio>();

        mapSizeSlider = new SliderYio(menuControllerYio, slidersId);
        mapSizeSlider.setValues(0.5,0,2,5);
        mapSizeSlider.setPos(0.15,0.73,0.7,0);
        mapSizeSlider.setBehavior(new SbMapSize());
        mapSizeSlider.setTitle("map_size");
        sliders.add(mapSizeSlider);

        startingResourcesSlider = new SliderYio(menuControllerYio, slidersId);
        startingResourcesSlider.setValues(0.5,0,2,5);
        startingResourcesSlider.setPos(0.15,0.53,0.7,0);
        startingResourcesSlider.setBehavior(new SbResources());
        startingResourcesSlider.setTitle("starting_resources");
        sliders.add(startingResourcesSlider);

        difficultySlider = new SliderYio(menuControllerYio, slidersId);
        difficultySlider.setValues(0.5,0,2,5);
        difficultySlider.setPos(0.15,0.33,0.7,0);
        difficultySlider.setBehavior(new SbDifficulty());
        // Only the difficulty slider gets an extra vertical touch offset of a tenth of screen
        // width.
        difficultySlider.setVerticalTouchOffset(0.1f * GraphicsYio.width);
        difficultySlider.setTitle("difficulty");
        sliders.add(difficultySlider);

        for (SliderYio sliderYio : sliders){
            menuControllerYio.addElementToScene(sliderYio);
        }
    }


    private void createBackButton() {
        // Saves the current options through the static Scenes.sandboxMenu reference before
        // switching scenes, so the choices are kept even without starting a game.
        spawnBackButton(80, new Reaction() {

            @Override
            protected void reaction() {
                Scenes.sandboxMenu.saveSandboxOptions();
                Scenes.chooseGameMode.create();
            }
        } );
    }


    private void createChecks() {
        // d is 0.04 of width converted to height units, so each square check box is centred on its
        // row (0.32, 0.26, 0.2, 0.14, spaced 0.06). Each touch rectangle runs from row minus d to
        // row plus d across 0.1 to 0.9 of the width. The enemies check uses 0.9d on each side
        // instead.
        double d = GraphicsYio.convertToHeight(0.04);
        chkEnemies = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, 0.32 - d / 2, 0.04), 86);
        chkEnemies.setTouchRectangle(generateRectangle(0.1, 0.32 - 0.9 * d, 0.8, 1.8 * d));
        chkEnemies.setTitle("enemies");
        chkEnemies.setAnimation(7);

        chkEnemyBases = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, 0.26 - d / 2, 0.04), 87);
        chkEnemyBases.setTouchRectangle(generateRectangle(0.1, 0.26 - d, 0.8, 2 * d));
        chkEnemyBases.setTitle("enemy_bases");
        chkEnemyBases.setAnimation(7);

        chkRichDeposits = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, 0.2 - d / 2, 0.04), 88);
        chkRichDeposits.setTouchRectangle(generateRectangle(0.1, 0.2 - d, 0.8, 2 * d));
        chkRichDeposits.setTitle("rich_deposits");
        chkRichDeposits.setAnimation(7);

        chkTasks = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, 0.14 - d / 2, 0.04), 89);
        chkTasks.setTouchRectangle(generateRectangle(0.1, 0.14 - d, 0.8, 2 * d));
        chkTasks.setTitle("tasks");
        chkTasks.setAnimation(7);
    }


    private void createMainLabel() {
        mainLabel = buttonFactory.getButton(generateRectangle(0.05, 0.05, 0.9, 0.8), 82, " ");
        mainLabel.setTouchable(false);
        mainLabel.setAnimation(7);
    }


    /**
     * Links the sliders after they appear. Linking uses mainLabel, so createMainLabel must run
     * before this.
     */
    private void createSliders() {
        checkToInitializeSliders();
        for (SliderYio sliderYio : sliders){
            sliderYio.appear();
        }
        checkToLinkSandboxSliders();
    }


    private void createStartButton() {
        startButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 83, languagesManager.getString("game_settings_start"));
        startButton.setReaction(Reaction.rbStartSandboxGame);
        startButton.setAnimation(1);
    }


    /**
     * Options are loaded after the checks and sliders exist, because loading writes straight into
     * them.
     */
    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        createBackButton();
        createStartButton();
        createMainLabel();
        createChecks();
        createSliders();

        loadSandboxOptions();

        endMenuCreation();
    }


    private void checkToLinkSandboxSliders() {
        // The first slider's link works as a once-only flag. When it is set, all three were linked
        // on an earlier create.
        if (sliders.get(0).linkedButton != null) return;
        mapSizeSlider.setLinkedButton(mainLabel, 0.85);
        startingResourcesSlider.setLinkedButton(mainLabel, 0.65);
        difficultySlider.setLinkedButton(mainLabel, 0.45);
    }


    /**
     * Missing keys fall back to these defaults: map size index 1, difficulty 0, resources 0,
     * enemies on, enemy bases off, rich deposits on, tasks off. The same keys are written by
     * saveSandboxOptions.
     */
    private void loadSandboxOptions() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.skirmish_options");
        mapSizeSlider.setValueIndex(preferences.getInteger("map_size", 1));
        difficultySlider.setValueIndex(preferences.getInteger("difficulty", 0));
        startingResourcesSlider.setValueIndex(preferences.getInteger("resources", 0));
        chkEnemies.setChecked(preferences.getBoolean("enemies", true));
        chkEnemyBases.setChecked(preferences.getBoolean("enemy_bases", false));
        chkRichDeposits.setChecked(preferences.getBoolean("rich_deposits", true));
        chkTasks.setChecked(preferences.getBoolean("tasks", false));
    }


    /**
     * Writes the slider indices and check states under the keys that loadSandboxOptions reads.
     * flush is what persists the preferences to storage.
     */
    public void saveSandboxOptions() {
        Preferences preferences = Gdx.app.getPreferences("achikaps.skirmish_options");
        preferences.putInteger("map_size", mapSizeSlider.getValueIndex());
        preferences.putInteger("difficulty", difficultySlider.getValueIndex());
        preferences.putInteger("resources", startingResourcesSlider.getValueIndex());
        preferences.putBoolean("enemies", chkEnemies.isChecked());
        preferences.putBoolean("enemy_bases", chkEnemyBases.isChecked());
        preferences.putBoolean("rich_deposits", chkRichDeposits.isChecked());
        preferences.putBoolean("tasks", chkTasks.isChecked());
        preferences.flush();
    }
}
