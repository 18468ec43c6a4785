/*
 * Drives the loading of one user level. The constructor picks the level object for a code and sets
 * its map size, and the inherited generator hooks then delegate to that level. begin applies the
 * shared user-level rules before the level's own setupGameRules, so each level can override them.
 * end attaches the scenario before goals and scripts are added.
 */
package yio.tro.achikaps.game.loading.user_levels;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.LevelGenerator;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.loading.user_levels.levels.UserLevelFactory;

public class UserLevelGenerator extends LevelGenerator {

    public final Level level;


    public UserLevelGenerator(GameController gameController, String levelCode) {
        super(gameController);
        level = UserLevelFactory.getInstance().createLevel(levelCode);
        level.setGameController(gameController);
        level.setupMapSize();
    }


    /**
     * Sets the baseline feature flags every user level starts from. Each level's setupGameRules
     * runs afterwards and may change them.
     */
    public static void prepareUserLevelGameRules() {
        GameRules.ammunitionEnabled = true;
        GameRules.electricityEnabled = true;
        GameRules.bonesDisabled = false;
        GameRules.bombingEnabled = true;
        GameRules.dronesEnabled = true;
        GameRules.motivatorEnabled = true;
        GameRules.garbageFactoryEnabled = true;
        GameRules.pacifierEnabled = true;
        GameRules.mintingFactoryEnabled = false;
    }


    @Override
    protected void begin() {
        level.initCommonStuff(-1);
        prepareUserLevelGameRules();
        level.setupGameRules();
        gameController.enemiesManager.initWaveNumber();
        gameController.enemiesManager.resetTimer();
        level.begin();
    }


    @Override
    protected void createMinerals() {
        level.addMinerals();
    }


    @Override
    protected void createPlanets() {
        level.addPlanets();
    }


    @Override
    protected void createUnits() {
        level.addUnits();
    }


    @Override
    protected void end() {
        // Set first so that the goal, script and end steps that follow have the scenario
        // available.
        level.setScenario(gameController.scenario);

        level.addGoals();
        level.addScripts();
        level.end();

        updatePalaces();
        cancelAllFastDeletionPhases();
    }
}
