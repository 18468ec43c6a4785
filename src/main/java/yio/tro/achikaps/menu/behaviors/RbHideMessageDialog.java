/*
 * Closes the message dialog by hiding its scene when the button is pressed.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideMessageDialog extends Reaction {

    @Override
    protected void reaction() {
        Scenes.messageDialog.hide();
    }
}
