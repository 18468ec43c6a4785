/*
 * Callback that receives the pressed interface element and returns a boolean.
 */
package yio.tro.achikaps.menu;

import yio.tro.achikaps.menu.elements.InterfaceElement;

public interface MenuControllerListener {
    boolean onButtonPressed(InterfaceElement element);
}
