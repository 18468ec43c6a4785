/*
 * Opens the construction dialog panel, creating the dialog element lazily (id 661) and reusing it
 * afterwards. When the pauseInUnitsPanel setting is on, opening saves the current game speed and
 * pauses play, and hiding restores that saved speed. The other scenes call
 * onBuildingsPermissionsChanged() and performFullUpdate() to refresh tabs; both do nothing before
 * the dialog exists.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.ConstructionDialog;

public class SceneConstructionDialog extends GamePanelSceneYio{

    public ConstructionDialog dialog;
    private int bckpSpeed;


    private void checkToInitConstructionDialog() {
        if (dialog != null) return;
        dialog = new ConstructionDialog(661, menuControllerYio);
        menuControllerYio.addElementToScene(dialog);
    }


    @Override
    public void create() {
        createCloseButton(660, GameplayReactions.rbHideConstructionDialog);
        checkToInitConstructionDialog();
        createConstructionDialog();
        checkToPauseGame();
        forceElementsToTop();
    }


    private void createConstructionDialog() {
        dialog.appear();
        dialog.renderAllTabs();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        // Only elements with ids 660 through 669 inclusive belong to this panel.
        return element.id >= 660 && element.id <= 669;
    }


    @Override
    public void hide() {
        destroyByIndex(660, 669);
        checkToRestoreSpeed();
    }


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    protected void initialization() {
        super.initialization();
        // The dialog reference is cleared during initialization so that the first create() builds
        // it through checkToInitConstructionDialog().
        dialog = null;
    }


    private void checkToPauseGame() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;
        // The speed is saved before pausing, so checkToRestoreSpeed() can put it back later.
        // bckpSpeed is written only when the setting is on.
        bckpSpeed = yioGdxGame.gameController.speedManager.getSpeed();
        yioGdxGame.gameController.speedManager.setPlayState(false);
    }


    private void checkToRestoreSpeed() {
        if (!SettingsManager.getInstance().pauseInUnitsPanel) return;
        if (dialog == null) return;
        // Speed is restored only while the dialog is at least half appeared, for example at factor
        // 0.5 or above; below that, hide() leaves the speed as it is.
        if (dialog.getFactor().get() < 0.5) return;
        yioGdxGame.gameController.speedManager.setSpeed(bckpSpeed);
    }


    public void onBuildingsPermissionsChanged() {
        if (dialog == null) return;
        dialog.updateAllTabs();
    }


    public void performFullUpdate() {
        if (dialog == null) return;
        // Recipes are reinitialized before the tabs update so that the tabs show the new data,
        // such as building prices edited in SceneEditBuildingPrice.
        dialog.initRecipes();
        dialog.updateAllTabs();
    }
}
