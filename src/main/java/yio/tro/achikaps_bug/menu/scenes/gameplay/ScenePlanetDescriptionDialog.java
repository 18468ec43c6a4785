/*
 * Shows the planet description dialog, registered once under id 721 and reused, with hide()
 * clearing ids 720 to 729. A non-zero appearance factor counts as visible, so a dialog that is
 * still fading out counts too.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.elements.gameplay.PlanetDescriptionDialog;

public class ScenePlanetDescriptionDialog extends AbstractGameplayScene{

    public PlanetDescriptionDialog dialog;


    @Override
    protected void initialization() {
        super.initialization();

        dialog = null;
    }


    private void checkToInitDialog() {
        if (dialog == null) {
            dialog = new PlanetDescriptionDialog(menuControllerYio, 721);
            menuControllerYio.addElementToScene(dialog);
        }
    }


    public boolean isCurrentlyVisible() {
        return dialog != null && dialog.getFactor().get() != 0;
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
}
