/*
 * Builds the sandbox setup menu: a start button, a back button, a background panel, four check
 * buttons and three sliders. Their values are kept in the "achikaps.skirmish_options" preferences.
 * create() builds every element first and only then calls loadSandboxOptions, which writes into
 * those elements. The sliders are made once and reused across visits, while the options are
 * written back only from the back button's reaction.
 */
package yio.tro.achikaps_bug.menu.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.elements.CheckButtonYio;
import yio.tro.achikaps_bug.menu.elements.slider.SbDifficulty;
import yio.tro.achikaps_bug.menu.elements.slider.SbMapSize;
import yio.tro.achikaps_bug.menu.elements.slider.SbResources;
import yio.tro.achikaps_bug.menu.elements.slider.SliderYio;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class SceneSandboxMenu extends SceneYio{

    private ButtonYio startButton;
	public SliderYio mapSizeSlider;
	public SliderYio difficultySlider;
	public SliderYio startingResourcesSlider;
	ArrayList<SliderYio> sliders;
	ButtonYio mainLabel;
	public CheckButtonYio chkEnemies;
	public CheckButtonYio chkEnemyBases;
	public CheckButtonYio chkRichDeposits;
	public CheckButtonYio chkTasks;
	/**
	 * The same value is passed to all three sliders.
	 */
	int slidersId = 312325;


	@Override
	public void create() {
        beginMenuCreation();
		yioGdxGame.beginBackgroundChange(2);
		createBackButton();
        createStartButton();
		createMainLabel();
        createChecks();
		createSliders();
		// Must follow createChecks and createSliders, since it sets values on the elements they
		// create.
		loadSandboxOptions();
        endMenuCreation();
	}


	/**
	 * Builds the three sliders lazily. The null check on sliders makes every later call return at
	 * once, so each slider is added to the scene a single time and keeps its state between visits.
	 * The sliders are stacked at y 0.73, 0.53 and 0.33.
	 */
	public void checkToInitializeSliders(){
		if (sliders != null) return;
		
		sliders = new ArrayList<>();
		
		mapSizeSlider = new SliderYio(menuControllerYio, slidersId);
		mapSizeSlider.setValues(0.5, 0, 2, 5);
		mapSizeSlider.setPos(0.15, 0.73, 0.7, 0);
		mapSizeSlider.setBehavior(new SbMapSize());
		mapSizeSlider.setTitle("map_size");
		sliders.add(mapSizeSlider);
		
		startingResourcesSlider = new SliderYio(menuControllerYio, slidersId);
		startingResourcesSlider.setValues(0.5, 0, 2, 5);
		startingResourcesSlider.setPos(0.15, 0.53, 0.7, 0);
        startingResourcesSlider.setBehavior(new SbResources());
		startingResourcesSlider.setTitle("starting_resources");
		sliders.add(startingResourcesSlider);
		
		difficultySlider = new SliderYio(menuControllerYio, slidersId);
		difficultySlider.setValues(0.5, 0, 2, 5);
		difficultySlider.setPos(0.15, 0.33, 0.7, 0);
		difficultySlider.setBehavior(new SbDifficulty());
		difficultySlider.setVerticalTouchOffset(0.1f * GraphicsYio.width);
		difficultySlider.setTitle("difficulty");
		sliders.add(difficultySlider);
		
		for (SliderYio slider : sliders){
			menuControllerYio.addElementToScene(slider);
		}
	}
	
	
	/**
	 * Places four check buttons at y 0.32, 0.26, 0.20 and 0.14, with hSize being the 0.04 size
	 * converted to height units. Each square is centred on its y by subtracting hSize / 2. Each
	 * touch rectangle spans x 0.1 to 0.9 and is 2 * hSize tall around y, except the first, which
	 * is 1.8 * hSize tall.
	 */
	private void createChecks() {
		double checkButtonSize = 0.04;
		double hSize = GraphicsYio.convertToHeight(checkButtonSize);
		double y = 0.32;
		chkEnemies = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, y - hSize /2, checkButtonSize), 86);
		chkEnemies.setTouchRectangle(generateRectangle(0.1, y - 0.9*hSize, 0.8, 1.8*hSize));
		chkEnemies.setTitle("enemies");
		chkEnemies.setAnimation(7);
		
		y -= 0.06;
		chkEnemyBases = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, y - hSize /2, checkButtonSize), 87);
		chkEnemyBases.setTouchRectangle(generateRectangle(0.1, y - hSize, 0.8, 2*hSize));
		chkEnemyBases.setTitle("enemy_bases");
		chkEnemyBases.setAnimation(7);
		
		y -= 0.06;
		chkRichDeposits = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, y - hSize /2, checkButtonSize), 88);
		chkRichDeposits.setTouchRectangle(generateRectangle(0.1, y - hSize, 0.8, 2*hSize));
		chkRichDeposits.setTitle("rich_deposits");
		chkRichDeposits.setAnimation(7);
		
		y -= 0.06;
		chkTasks = CheckButtonYio.getCheckButton(menuControllerYio, generateSquare(0.8, y - hSize /2, checkButtonSize), 89);
		chkTasks.setTouchRectangle(generateRectangle(0.1, y - hSize, 0.8, 2*hSize));
		chkTasks.setTitle("tasks");
		chkTasks.setAnimation(7);
	}


	/**
	 * Large non-touchable panel behind the sliders and checks; checkToLinkSandboxSliders links the
	 * sliders to it.
	 */
	private void createMainLabel() {
		mainLabel = buttonFactory.getButton(generateRectangle(0.05, 0.05, 0.9, 0.8), 82, " ");
		mainLabel.setTouchable(false);
		mainLabel.setAnimation(7);
	}


	private void createStartButton() {
        startButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 83, languagesManager.getString("game_settings_start"));
        startButton.setReaction(Reaction.rbStartSandboxGame);
        startButton.setAnimation(1);
    }


	private void createBackButton() {
		spawnBackButton(80, new Reaction() {
			@Override
			protected void reaction() {
                // The options are saved here before the scene switches, so they are stored even
                // when no game is started.
                Scenes.sandboxMenu.saveSandboxOptions();
                Scenes.chooseGameMode.create();
			}
		});
    }


	private void createSliders(){
		checkToInitializeSliders();
		
		for (SliderYio slider : sliders){
			slider.appear();
		}
		
		checkToLinkSandboxSliders();
	}
	
	
	/**
	 * The links are set only once: a non-null linkedButton on the first slider means an earlier
	 * visit already did this.
	 */
	private void checkToLinkSandboxSliders() {
		SliderYio firstSlider = sliders.get(0);
		if (firstSlider.linkedButton != null) return;
		
		mapSizeSlider.setLinkedButton(mainLabel, 0.85);
		startingResourcesSlider.setLinkedButton(mainLabel, 0.65);
		difficultySlider.setLinkedButton(mainLabel, 0.45);
	}


    /**
     * Slider values are stored as runner indices, not as displayed values. When a key is missing,
     * map size falls back to index 1, and difficulty and resources fall back to index 0.
     */
    private void loadSandboxOptions() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.skirmish_options");
        
        mapSizeSlider.setValueByIndex(prefs.getInteger("map_size", 1));
        difficultySlider.setValueByIndex(prefs.getInteger("difficulty", 0));
        startingResourcesSlider.setValueByIndex(prefs.getInteger("resources", 0));

        chkEnemies.setChecked(prefs.getBoolean("enemies", true));
        chkEnemyBases.setChecked(prefs.getBoolean("enemy_bases", false));
        chkRichDeposits.setChecked(prefs.getBoolean("rich_deposits", true));
        chkTasks.setChecked(prefs.getBoolean("tasks", false));
    }


    /**
     * Writes under the same keys that loadSandboxOptions reads, including "resources" for the
     * starting-resources slider. The flush() call is what commits the values to storage.
     */
    public void saveSandboxOptions() {
        Preferences prefs = Gdx.app.getPreferences("achikaps.skirmish_options");
        prefs.putInteger("map_size", mapSizeSlider.getCurrentRunnerIndex());
        prefs.putInteger("difficulty", difficultySlider.getCurrentRunnerIndex());
        prefs.putInteger("resources", startingResourcesSlider.getCurrentRunnerIndex());

        prefs.putBoolean("enemies", chkEnemies.isChecked());
        prefs.putBoolean("enemy_bases", chkEnemyBases.isChecked());
        prefs.putBoolean("rich_deposits", chkRichDeposits.isChecked());
        prefs.putBoolean("tasks", chkTasks.isChecked());

        prefs.flush();
    }

}
