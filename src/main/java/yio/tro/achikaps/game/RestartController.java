/*
 * Restarts the current game by reloading it through LoadingManager or SaveSystem, picking the
 * route from gameController.gameMode. Each route rebuilds its inputs from the current level index,
 * GameRules fields or the loaded slot key. Modes other than 0, 1, 4 and 5 have no case, so
 * restart() does nothing for them.
 */
package yio.tro.achikaps.game;

import yio.tro.achikaps.game.loading.LoadingManager;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.game.save.SaveSystem;

public class RestartController {

    GameController gameController;
    private final LoadingManager loadingManager;
    private final SaveSystem saveSystem;


    public RestartController(GameController gameController) {
        this.gameController = gameController;
        loadingManager = gameController.yioGdxGame.loadingManager;
        saveSystem = gameController.yioGdxGame.getSaveSystem();
    }


    /**
     * Reloads with loading type 1, passing the current level index under "level".
     */
    private void restartCampaign() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("level", gameController.currentLevelIndex);
        loadingManager.startLoading(1, parameters);
    }


    private void restartCustomGame() {
        // A slot key shorter than three characters makes the restart do nothing.
        if (GameRules.loadedSlotKey.length() < 3) return;
        saveSystem.loadGame(6, GameRules.loadedSlotKey);
    }


    /**
     * Snapshots the current sandbox settings, including whether a palace exists right now and the
     * initial level size, then reloads with loading type 0.
     */
    private void restartSandbox() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("palace", gameController.planetsManager.hasPalace());
        parameters.addParameter("enemy_base", GameRules.enemyBaseEnabled);
        parameters.addParameter("enemies", GameRules.enemiesEnabled);
        parameters.addParameter("rich_deposits", GameRules.richDeposits);
        parameters.addParameter("level_size", gameController.initialLevelSize);
        parameters.addParameter("difficulty", GameRules.difficulty);
        parameters.addParameter("resources", GameRules.startingResources);
        parameters.addParameter("electricity", GameRules.electricityEnabled);
        parameters.addParameter("tasks", GameRules.sandboxTasks);
        loadingManager.startLoading(0, parameters);
    }


    /**
     * Reloads with loading type 8, passing the stored slot key under "key".
     */
    private void restartUserLevel() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("key", GameRules.loadedSlotKey);
        gameController.yioGdxGame.loadingManager.startLoading(8, parameters);
    }


    public void restart() {
        switch (gameController.gameMode) {
            case 0:
                restartSandbox();
                break;
            case 1:
                restartCampaign();
                break;
            case 4:
                restartCustomGame();
                break;
            case 5:
                restartUserLevel();
                break;
        }
    }
}
