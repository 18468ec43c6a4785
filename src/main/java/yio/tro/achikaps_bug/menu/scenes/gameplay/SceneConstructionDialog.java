/*
 * Shows the construction dialog as a gameplay panel whose elements use ids 660 to 669. create adds
 * the close button with id 660, builds the ConstructionDialog with id 661 only on the first call,
 * then makes it appear and render its tabs. hide destroys that id range, but the dialog stays in
 * the field, so later create calls and the load and permission callbacks reuse the same object.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.ConstructionDialog;

public class SceneConstructionDialog extends GamePanelSceneYio {

    public ConstructionDialog dialog;


    @Override
    protected void initialization() {
        super.initialization();
        dialog = null;
    }


    @Override
    protected void initBaseMetrics() {
        // ! do not call super method
    }


    @Override
    public void create() {
        createCloseButton(660, GameplayReactions.rbHideConstructionDialog);

        checkToInitConstructionDialog();

        createConstructionDialog();

        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        return element.id >= 660 && element.id <= 669;
    }


    public void onLoadedFromSlot() {
        // This callback and onBuildingsPermissionsChanged return early until create has run once,
        // because the dialog is built lazily.
        if (dialog == null) return;
        dialog.initRecipes();
        dialog.updateAllTabs();
    }


    private void createConstructionDialog() {
        dialog.appear();
        dialog.renderAllTabs();
    }


    public void onBuildingsPermissionsChanged() {
        if (dialog == null) return;

        dialog.updateAllTabs();
    }


    private void checkToInitConstructionDialog() {
        if (dialog != null) return;

        dialog = new ConstructionDialog(661, menuControllerYio);
        menuControllerYio.addElementToScene(dialog);
    }


    @Override
    public void hide() {
        destroyByIndex(660, 669);
    }
}
