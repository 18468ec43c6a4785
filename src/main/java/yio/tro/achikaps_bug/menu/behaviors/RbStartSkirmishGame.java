/*
 * Handles the skirmish start button. It saves the menu options, then copies three checkbox states
 * and three slider runner indices into LoadingParameters under string keys. Loading starts with
 * those parameters and mode 0.
 */
package yio.tro.achikaps_bug.menu.behaviors;

import yio.tro.achikaps_bug.game.loading.LoadingParameters;
import yio.tro.achikaps_bug.menu.scenes.Scenes;

public class RbStartSkirmishGame extends ReactBehavior{
    @Override
    public void reaction() {
        Scenes.skirmishMenu.saveSkirmishOptions();

        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("palace", Scenes.skirmishMenu.chkPalace.isChecked());
        parameters.addParameter("enemies", Scenes.skirmishMenu.chkEnemies.isChecked());
        parameters.addParameter("random_production", Scenes.skirmishMenu.chkRandomProduction.isChecked());
        // Slider positions are passed as raw runner indices, and the loader interprets them.
        parameters.addParameter("level_size", Scenes.skirmishMenu.mapSizeSlider.getCurrentRunnerIndex());
        parameters.addParameter("difficulty", Scenes.skirmishMenu.difficultySlider.getCurrentRunnerIndex());
        parameters.addParameter("resources", Scenes.skirmishMenu.startingResourcesSlider.getCurrentRunnerIndex());

        yioGdxGame.loadingController.startLoading(0, parameters);
    }
}
