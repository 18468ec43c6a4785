/*
 * Starts loading a new editor level, passing the lobby's map size slider index under the map_size
 * key to the loading manager.
 */
package yio.tro.achikaps.menu.behaviors.editor;

import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbNewEditorLevel extends Reaction {

    @Override
    protected void reaction() {
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("map_size", Scenes.editorLobby.sliderMapSize.getValueIndex());
        yioGdxGame.loadingManager.startLoading(4, loadingParameters);
    }
}
