/*
 * Starts a sandbox game from the sandbox menu. It first saves the menu's options, then copies each
 * checkbox state and slider index into a LoadingParameters set under string keys. Finally it hands
 * that set to the loading manager.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbStartSandboxGame extends Reaction {

    @Override
    public void reaction() {
        Scenes.sandboxMenu.saveSandboxOptions();

        LoadingParameters loadingParameters = new LoadingParameters();
        // Palace is always off and electricity always on in a sandbox game; only the other keys
        // follow the menu widgets.
        loadingParameters.addParameter("palace", false);
        loadingParameters.addParameter("enemy_base", Scenes.sandboxMenu.chkEnemyBases.isChecked());
        loadingParameters.addParameter("enemies", Scenes.sandboxMenu.chkEnemies.isChecked());
        loadingParameters.addParameter("rich_deposits", Scenes.sandboxMenu.chkRichDeposits.isChecked());
        // Sliders pass their value index rather than a displayed value, so the loader reads these
        // three keys as indices.
        loadingParameters.addParameter("level_size", Scenes.sandboxMenu.mapSizeSlider.getValueIndex());
        loadingParameters.addParameter("difficulty", Scenes.sandboxMenu.difficultySlider.getValueIndex());
        loadingParameters.addParameter("resources", Scenes.sandboxMenu.startingResourcesSlider.getValueIndex());
        loadingParameters.addParameter("electricity", true);
        loadingParameters.addParameter("tasks", Scenes.sandboxMenu.chkTasks.isChecked());

        yioGdxGame.loadingManager.startLoading(0, loadingParameters);
    }
}
