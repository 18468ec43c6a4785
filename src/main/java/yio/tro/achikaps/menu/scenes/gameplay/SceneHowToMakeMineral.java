/*
 * Shows a modal element explaining how to make one mineral type, with a close button with id 1450
 * whose reaction calls hide(). Callers set the type with setMineralType before create(), because
 * create() passes the stored type to the element on every show. The element is built once and
 * reused until initialization() clears it. filterElement selects only the close button and that
 * element.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.how_to_make_mineral.HowToMakeMineralElement;

public class SceneHowToMakeMineral extends ModalSceneYio{

    HowToMakeMineralElement howToMakeMineralElement;
    private Reaction rbClose;
    int mineralType;


    private void createHowToMakeElement() {
        initHowToMakeElement();
        howToMakeMineralElement.appear();
        // The type is set on every create(), after appear(), so a reused element always shows the
        // latest stored type.
        howToMakeMineralElement.setMineralType(mineralType);
    }


    private void initHowToMakeElement() {
        if (howToMakeMineralElement != null) return;
        howToMakeMineralElement = new HowToMakeMineralElement(menuControllerYio);
        howToMakeMineralElement.setPosition(generateRectangle(0.15, 0.1, 0.7, 0.22));
        // The element is added to the scene only the first time it is built.
        howToMakeMineralElement.setAnimation(7);
        menuControllerYio.addElementToScene(howToMakeMineralElement);
    }


    private void initReactions() {
        rbClose = new Reaction() {
            @Override
            protected void reaction() {
                hide();
            }
        };
    }


    @Override
    public void create() {
        createCloseButton(1450, rbClose);
        createHowToMakeElement();
        forceElementsToTop();
    }


    @Override
    protected boolean filterElement(InterfaceElement element) {
        if (element.id == 1450) return true;
        return element == howToMakeMineralElement;
    }


    @Override
    public void hide() {
        destroyByIndex(1450);
        // hide() can run before any create(), in which case there is no element to destroy.
        if (howToMakeMineralElement != null) {
            howToMakeMineralElement.destroy();
        }
    }


    @Override
    protected void initialization() {
        super.initialization();
        initReactions();
        // Clearing the element makes the next create() build a new one.
        howToMakeMineralElement = null;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }
}
