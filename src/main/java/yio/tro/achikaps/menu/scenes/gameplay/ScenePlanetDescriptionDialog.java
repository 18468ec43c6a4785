/*
 * Modal scene holding a planet description dialog with id 721, built once and reused on later
 * shows until initialization() clears it. hide() destroys ids 720 to 729. isCurrentlyVisible
 * reports true while the dialog's factor is non-zero, including while it animates out.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.elements.gameplay.PlanetDescriptionDialog;

public class ScenePlanetDescriptionDialog extends ModalSceneYio {

    public PlanetDescriptionDialog dialog;

    private void checkToInitDialog() {
        if (dialog != null) return;
        dialog = new PlanetDescriptionDialog(menuControllerYio, 721);
        menuControllerYio.addElementToScene(dialog);
    }


    @Override
    public void create() {
        checkToInitDialog();
        dialog.appear();
    }


    @Override
    public void hide() {
        destroyByIndex(720, 729);
    }


    @Override
    protected void initialization() {
        super.initialization();
        // Clearing the dialog makes the next create() build and add a new one.
        dialog = null;
    }


    public boolean isCurrentlyVisible() {
        if (dialog == null) return false;
        return dialog.getFactor().get() != 0;
    }
}
