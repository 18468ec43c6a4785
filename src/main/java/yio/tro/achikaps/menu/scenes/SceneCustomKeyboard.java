/*
 * Shows an on-screen keyboard as a modal scene, building the keyboard element on the first create
 * and reusing it afterwards. create makes it appear and forces it above other elements, while hide
 * destroys it if it exists. setReaction and setValue do nothing until the first create has built
 * the element.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;

public class SceneCustomKeyboard extends ModalSceneYio{

    public KeyboardElement keyboardElement;


    public SceneCustomKeyboard() {
        keyboardElement = null;
    }


    private void initKeyboardElement() {
        if (keyboardElement != null) return;

        keyboardElement = new KeyboardElement();
        // Full screen width, 0.3 high, along the bottom edge.
        keyboardElement.position.setBy(generateRectangle(0.0, 0, 1, 0.3));
        menuControllerYio.addElementToScene(keyboardElement);
    }


    @Override
    public void create() {
        initKeyboardElement();
        keyboardElement.appear();
        forceToTop(keyboardElement);
    }


    @Override
    public void hide() {
        if (keyboardElement != null) {
            keyboardElement.destroy();
        }
    }


    public void setReaction(AbstractKbReaction reaction) {
        if (keyboardElement == null) return;

        keyboardElement.setReaction(reaction);
    }


    public void setValue(String value) {
        if (keyboardElement == null) return;

        keyboardElement.setValue(value);
    }
}
