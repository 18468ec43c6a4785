/*
 * Wraps the native keyboard element in a modal scene along the bottom 30% of the screen. The
 * element is created on the first create and reused after that. setReaction and setValue do
 * nothing until it exists, so create must run before them. hide destroys the element but keeps the
 * reference.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps.menu.elements.keyboard_native.NativeKeyboardElement;
import yio.tro.achikaps.menu.scenes.gameplay.ModalSceneYio;

public class SceneNativeKeyboard extends ModalSceneYio{

    /**
     * Stays null until the first create, and the setters and hide check for that.
     */
    public NativeKeyboardElement nativeKeyboardElement = null;


    private void initKeyboardElement() {
        if (nativeKeyboardElement != null) return;
        nativeKeyboardElement = new NativeKeyboardElement(menuControllerYio);
        nativeKeyboardElement.position.setBy(generateRectangle(0, 0, 1, 0.3));
        menuControllerYio.addElementToScene(nativeKeyboardElement);
    }


    @Override
    public void create() {
        initKeyboardElement();
        nativeKeyboardElement.appear();
        // Called on every create so the keyboard is raised above the elements already in the
        // scene.
        forceToTop(nativeKeyboardElement);
    }


    @Override
    public void hide() {
        if (nativeKeyboardElement != null) {
            nativeKeyboardElement.destroy();
        }
    }


    public void setReaction(AbstractKbReaction abstractKbReaction) {
        if (nativeKeyboardElement == null) return;
        nativeKeyboardElement.setReaction(abstractKbReaction);
    }


    public void setValue(String value) {
        if (nativeKeyboardElement == null) return;
        nativeKeyboardElement.setValue(value);
    }


}
