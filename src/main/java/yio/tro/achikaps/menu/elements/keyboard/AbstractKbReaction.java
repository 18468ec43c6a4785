/*
 * Callback that gets the final text when a keyboard confirms. A cancel never calls it.
 */
package yio.tro.achikaps.menu.elements.keyboard;

/**
 * Receives the text confirmed on a keyboard.
 */
public abstract class AbstractKbReaction {

    public abstract void onInputFromKeyboardReceived(String input);
}
