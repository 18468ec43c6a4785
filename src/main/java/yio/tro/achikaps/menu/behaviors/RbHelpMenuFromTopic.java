/*
 * Returns from a help topic to the help menu list by building the help scene again.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHelpMenuFromTopic extends Reaction {

    @Override
    protected void reaction() {
        // The back behavior set on the way in is kept, so the help menu still leads back to where
        // it was opened from.
        Scenes.helpMenu.create();
    }
}
