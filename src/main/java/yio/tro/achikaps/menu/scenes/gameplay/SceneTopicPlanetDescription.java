/*
 * Shows a planet description dialog with a back button that opens the topic module list scene.
 * initialization clears the dialog, so the next create builds and registers a new one; other
 * creates reuse the existing dialog and only make it appear again.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.gameplay.PlanetDescriptionDialog;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;

public class SceneTopicPlanetDescription extends SceneYio {

    public PlanetDescriptionDialog dialog;
    Reaction backBehavior;


    private void checkToInitDialog() {
        if (dialog != null) return;

        dialog = new PlanetDescriptionDialog(menuControllerYio, 771);
        // The dialog takes no touch input; only the back button reacts here.
        dialog.setTouchable(false);
        menuControllerYio.addElementToScene(dialog);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(1);
        spawnBackButton(770, backBehavior);
        checkToInitDialog();

        dialog.appear();

        endMenuCreation();
    }


    public void hide() {
        // The range covers the back button at 770 and the dialog at 771.
        destroyByIndex(770, 779);
    }


    @Override
    protected void initialization() {
        super.initialization();
        dialog = null;
        backBehavior = new Reaction() {
            @Override
            protected void reaction() {
                Scenes.topicModuleList.create();
            }
        };
    }
}
