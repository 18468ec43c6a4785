/*
 * Shows an editable list of a friendly entity's requests, built on the same request-editing
 * element as the price editor. create() builds the element once and reuses it; setFriendlyEntity()
 * must follow create(), since it hands the entity to that element and loads its values. Hiding
 * writes the edited values back to the entity and destroys elements 920 to 929 along with the
 * editor.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.game.friendly.FriendlyEntity;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps.stuff.RectangleYio;

public class SceneEditFriendlyEntityRequests extends GamePanelSceneYio{

    private Reaction rbHide;
    FriendlyEntity friendlyEntity;
    private EditRequestsUiElement editRequestsUiElement;


    public SceneEditFriendlyEntityRequests() {
        initReactions();
    }

    @Override
    protected void initBaseMetrics() {
        base = new RectangleYio(0, 0.1, 0.9, 0.6);
        // With width 0.9, the base starts at x = 0.5 - 0.45 = 0.05, centering it.
        base.x = 0.5f - base.width / 2;
    }

    private void initReactions() {
        rbHide = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    private void initStorageRequestUiElement() {
        if (editRequestsUiElement == null) {
            editRequestsUiElement = new EditRequestsUiElement(menuControllerYio);
            // The editor fills the base minus margins: width 0.8 and height 0.6 * 0.7 = 0.42, with
            // room for six rows.
            editRequestsUiElement.setPosition(generateRectangle(base.x + 0.05, base.y + 0.1, base.width - 0.1, base.height * 0.7));
            editRequestsUiElement.setRowsNumber(6);
            menuControllerYio.addElementToScene(editRequestsUiElement);
        }
        editRequestsUiElement.appear();
    }


    private void loadValues() {
        editRequestsUiElement.loadValues();
    }


    @Override
    public void create() {
        createBaseAndCloseButton(920, 921, rbHide);
        basePanel.setAnimation(7, true);
        initStorageRequestUiElement();
    }


    @Override
    public void hide() {
        // Returning early when not visible keeps a repeated hide from applying values again.
        if (!isVisible()) return;
        applyValues();
        destroyByIndex(920, 929);
        editRequestsUiElement.destroy();
    }


    private void applyValues() {
        editRequestsUiElement.applyValues();
    }


    public void setFriendlyEntity(FriendlyEntity friendlyEntity) {
        this.friendlyEntity = friendlyEntity;
        editRequestsUiElement.setRequestsHolderYio(friendlyEntity);
        loadValues();
    }
}
