/*
 * Shows an on-screen keyboard element that is created on first use and reused afterwards. Callers
 * must call create() before setValue or setReaction, because both are silently ignored while the
 * element is still null.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.elements.keyboard.AbstractKbReaction;
import yio.tro.achikaps_bug.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps_bug.menu.scenes.gameplay.AbstractGameplayScene;

public class SceneKeyboard extends AbstractGameplayScene{

	public KeyboardElement keyboardElement;

    public SceneKeyboard() {
        keyboardElement = null;
    }


    @Override
	public void create() {
		initKeyboardElement();
        keyboardElement.appear();
        forceToTop(keyboardElement);
	}


	public void setReaction(AbstractKbReaction abstractKbReaction){
		if (keyboardElement != null) keyboardElement.setReaction(abstractKbReaction);
	}


	public void setValue(String value){
        if (keyboardElement != null) keyboardElement.setValue(value);
	}


	private void initKeyboardElement(){
		if (keyboardElement == null){
			keyboardElement = new KeyboardElement();
            keyboardElement.position.setBy(generateRectangle(0, 0, 1, 0.3));
            menuControllerYio.addElementToScene(keyboardElement);
		}
	}


	@Override
	public void hide() {
        // Destroys the element but keeps the reference, so the next create() skips construction
        // and only makes the same element appear again.
        if (keyboardElement != null) keyboardElement.destroy();
	}
	
	
}
