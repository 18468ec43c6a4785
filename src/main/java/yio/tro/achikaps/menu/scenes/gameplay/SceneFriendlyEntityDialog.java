/*
 * Hosts the friendly-entity dialog, creating it lazily on the first create() and reusing it
 * afterwards. setEntity() and updateRequestItems() do nothing until the dialog exists, so create()
 * must come first.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;

public class SceneFriendlyEntityDialog extends ModalSceneYio {


    public FriendlyEntityDialog dialog = null;


    @Override
    public void create() {
        if (dialog == null) {
            initFriendlyEntityDialog();
        }

        dialog.appear();
    }


    private void initFriendlyEntityDialog() {
        dialog = new FriendlyEntityDialog(menuControllerYio);
        dialog.setPosition(generateRectangle(0.1, 0.1, 0.8, 0.55));
        menuControllerYio.addElementToScene(dialog);
    }


    @Override
    public void hide() {
        if (dialog == null) return;
        dialog.destroy();
    }


    public void setEntity(FriendlyEntity friendlyEntity) {
        // A null entity or a dialog not yet created leaves the dialog unchanged.
        if (friendlyEntity == null) return;
        if (dialog == null) return;
        dialog.setEntity(friendlyEntity);
    }


    public void updateRequestItems() {
        if (dialog == null) return;
        dialog.updateRequestItems();
    }
}
