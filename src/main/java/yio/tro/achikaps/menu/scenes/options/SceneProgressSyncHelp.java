/*
 * Shows the progress_sync_help text through AbstractInfoScene.createInfoMenu. The back reaction is
 * built once in initialization.
 */
package yio.tro.achikaps.menu.scenes.options;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.menu.scenes.info.AbstractInfoScene;

/**
 * Explains the progress code; the back button returns to the progress sync screen.
 */
public class SceneProgressSyncHelp extends AbstractInfoScene {

    private Reaction rbBack;


    @Override
    public void create() {
        createInfoMenu("progress_sync_help", rbBack, 16, 1530, 2);
    }


    @Override
    protected void initialization() {
        super.initialization();

        // The back reaction rebuilds the progress sync scene.
        rbBack = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.progressSync.create();
            }
        };
    }
}
