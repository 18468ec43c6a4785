package yio.tro.achikaps.menu.behaviors.editor;

import com.badlogic.gdx.Gdx;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.editor.LegacyImportManager;
import yio.tro.achikaps.game.loading.LoadingParameters;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbImportLevel extends Reaction {

    @Override
    protected void reaction() {
        String clipboard = Gdx.app.getClipboard().getContents();
        // A level code made by EncodeManager starts with its watermark; other text takes the legacy
        // route.
        if (clipboard != null && clipboard.startsWith("achikaps_level_code")) {
            importLevelCode(clipboard);
            return;
        }
        // A new manager is made on each run and bound to the current gameController.
        new LegacyImportManager(gameController).importLevel();
    }


    private void importLevelCode(String levelCode) {
        int levelSize;
        try {
            levelSize = gameController.decodeManager.extractLevelSize(levelCode);
        } catch (NumberFormatException e) {
            levelSize = -1;
        }
        if (levelSize < 0 || levelSize > 2) {
            Scenes.invalidImport.create();
            return;
        }
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("level_code", levelCode);
        yioGdxGame.loadingManager.startLoading(9, loadingParameters);
        // The decoder's own notice is wiped when the overlays are built, so it is shown again here,
        // as the legacy route does.
        if (GameRules.completionTag) {
            Scenes.notification.show("completed");
        }
    }
}
