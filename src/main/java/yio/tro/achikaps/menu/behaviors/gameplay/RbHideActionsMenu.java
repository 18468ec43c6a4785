/*
 * Button reaction that closes the actions menu by calling its scene's hide method.
 */
package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideActionsMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.actionsMenu.hide();
    }
}
