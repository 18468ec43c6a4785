/*
 * Loads the level after the current one. With currentLevelIndex 3, the "level" parameter is 4, and
 * it is handed to startLoading together with the value 1.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.game.loading.LoadingParameters;

public class RbNextLevel extends Reaction {

    @Override
    protected void reaction() {
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("level", gameController.currentLevelIndex + 1);
        yioGdxGame.loadingManager.startLoading(1, loadingParameters);
    }
}
