/*
 * Shows a dialog for one FriendlyEntity. The dialog is built once at 0.1, 0.15 with a size of 0.8
 * by 0.5 and is reused on every later create. Callers create first and then call setEntity,
 * because setEntity does nothing while the dialog is not yet built or the entity is null.
 */
package yio.tro.achikaps_bug.menu.scenes.gameplay;

import yio.tro.achikaps_bug.game.friendly.FriendlyEntity;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;

public class SceneFriendlyEntityDialog extends AbstractGameplayScene {

    FriendlyEntityDialog friendlyEntityDialog = null;


    @Override
    public void create() {
        if (friendlyEntityDialog == null) initFriendlyEntityDialog();

        friendlyEntityDialog.appear();
    }


    public void setEntity(FriendlyEntity entity) {
        if (entity == null) return;
        if (friendlyEntityDialog == null) return;

        friendlyEntityDialog.setEntity(entity);
    }


    private void initFriendlyEntityDialog() {
        friendlyEntityDialog = new FriendlyEntityDialog(menuControllerYio);
        friendlyEntityDialog.setPosition(generateRectangle(0.1, 0.15, 0.8, 0.5));
        menuControllerYio.addElementToScene(friendlyEntityDialog);
    }


    @Override
    public void hide() {
        // This guard covers a hide that arrives before any create.
        if (friendlyEntityDialog != null) {
            friendlyEntityDialog.destroy();
        }
    }
}
