/*
 * Runs a campaign level by forwarding each LevelGenerator hook to a Level that LevelFactory
 * returns for the given index. The constructor binds the controller and sets the map size before
 * any hook runs. begin() prepares common state, rules and enemy waves before the level's own
 * setup. end() attaches the scenario before goals and scripts are added.
 */
package yio.tro.achikaps.game.loading.campaign;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.LevelGenerator;

public class CampaignLevelGenerator extends LevelGenerator{

    int levelIndex;
    public Level currentLevel;


    public CampaignLevelGenerator(GameController gameController, int levelIndex) {
        super(gameController);
        this.levelIndex = levelIndex;
        currentLevel = LevelFactory.getInstance().getCampaignLevel(levelIndex);
        currentLevel.setGameController(gameController);
        currentLevel.setupMapSize();
    }


    @Override
    protected void begin() {
        currentLevel.initCommonStuff(levelIndex);
        currentLevel.setupGameRules();

        // Levels with index 0 to 22 forbid building the palace. This runs after setupGameRules, so
        // it overrides whatever the level set there.
        if (levelIndex < 23) GameRules.palaceUnbuildable = true;


        // waves
        gameController.enemiesManager.initWaveNumber();
        gameController.enemiesManager.resetTimer();


        currentLevel.begin();
    }


    @Override
    protected void createMinerals() {
        currentLevel.addMinerals();
    }


    @Override
    protected void createPlanets() {
        currentLevel.addPlanets();
    }


    @Override
    protected void createUnits() {
        currentLevel.addUnits();
    }


    @Override
    protected void end() {
        // Must come first, because the goal and script helpers in Level pass this scenario to
        // every goal and condition.
        currentLevel.setScenario(gameController.scenario);
        currentLevel.addGoals();
        currentLevel.addScripts();
        currentLevel.end();

        updatePalaces();
        cancelAllFastDeletionPhases();
    }
}
