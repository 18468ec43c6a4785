/*
 * Shows the upgrades dialog above everything else, with a close button at id 1450 and no base
 * panel, since initBaseMetrics sets no base. The dialog is created once and reused. The close
 * reaction only clears the game selection. Status changes are passed on only while the dialog is
 * visible, but a reset to default values reloads any dialog that exists.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.upgrades.Upgrade;
import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.gameplay.upgrades_dialog.UpgradesDialog;

public class SceneUpgradesDialog extends GamePanelSceneYio {

    public UpgradesDialog dialog;
    private Reaction rbClose;


    @Override
    protected void initBaseMetrics() {

    }


    @Override
    protected void initialization() {
        super.initialization();

        dialog = null;

        initReactions();
    }


    @Override
    public void create() {
        createCloseButton(1450, rbClose);
        initDialog();
        dialog.appear();

        // Raising the elements to the top keeps the dialog and close button above whatever is
        // already on screen.
        forceElementsToTop();
    }


    private void initDialog() {
        if (dialog == null) {
            dialog = new UpgradesDialog(menuControllerYio);
            menuControllerYio.addElementToScene(dialog);
        }
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.gameController.deselect();
            }
        };
    }


    public void onUpgradesReturnedToDefaultValues() {
        if (dialog == null) return;
        dialog.loadValues();
    }


    public void onUpgradeStatusChanged(Upgrade upgrade) {
        if (!isCurrentlyVisible()) return;
        dialog.onUpgradeStatusChanged(upgrade);
    }


    public boolean isCurrentlyVisible() {
        return dialog != null && dialog.getFactor().get() > 0;
    }


    @Override
    public void hide() {
        // The dialog has no id in the 1450 range, so it is destroyed separately after the close
        // button.
        destroyByIndex(1450, 1459);
        if (dialog != null) {
            dialog.destroy();
        }
    }
}
