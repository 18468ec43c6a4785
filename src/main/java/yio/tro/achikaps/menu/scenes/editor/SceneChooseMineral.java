/*
 * Modal popup that lists the mineral types a receiver accepts and reports the picked cell back to
 * it. create builds an invisible close button and, only once, the list, then brings both to the
 * top. setMineralInfoReceiver must come after create, because it fills the list created there.
 * Picking an item or tapping outside the list hides the scene.
 */
package yio.tro.achikaps.menu.scenes.editor;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.customizable_list.CmListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.gameplay.IMineralInfoReceiver;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;

public class SceneChooseMineral extends ModalSceneYio {

    CustomizableListYio customList;
    IMineralInfoReceiver receiver;
    private ButtonYio closeButton;


    private void createCloseButton() {
        // Covers almost the whole screen but is not drawn, so a tap anywhere outside the list
        // hides the popup.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), 820, null);
        closeButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        });
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    private void createList() {
        // The list is made once per scene and reused; hide destroys it but does not null it.
        if (customList != null) return;

        customList = new CustomizableListYio(menuControllerYio);
        customList.setPosition(generateRectangle(0.1, -0.005, 0.8, 0.5));
        menuControllerYio.addElementToScene(customList);
    }


    @Override
    public void create() {
        createCloseButton();
        createList();
        customList.appear();
        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        // Only these two elements are pushed to the top by forceElementsToTop.
        if (element == closeButton) return true;
        if (element == customList) return true;
        return false;
    }


    @Override
    public void hide() {
        // Removes every element with an id from 820 to 829, which covers the close button.
        destroyByIndex(820, 829);
        customList.destroy();
    }


    @Override
    protected void initialization() {
        super.initialization();
        customList = null;
        receiver = null;
    }


    /**
     * The clicked cell's position is passed to the receiver unchanged, in the same order as
     * getAcceptedMineralTypesList filled the list.
     */
    public void onListItemClicked(int cellIndex) {
        receiver.onMineralTypeChosen(cellIndex);
        hide();
    }


    public void setMineralInfoReceiver(IMineralInfoReceiver receiver) {
        this.receiver = receiver;
        // Old items are dropped so repeated calls do not pile up entries from earlier receivers.
        customList.clearItems();
        for (int mineral : this.receiver.getAcceptedMineralTypesList()) {
            CmListItem item = new CmListItem();
            item.setMineralType(mineral);
            customList.addItem(item);
        }
    }
}
