/*
 * Applies the bioreactor panel's changes, then hides the panel, so closing it keeps what was set.
 */
package yio.tro.achikaps.menu.behaviors.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.scenes.Scenes;

public class RbHideBioreactorPanel extends Reaction {

    @Override
    protected void reaction() {
        Scenes.bioreactorPanel.applyChanges();
        Scenes.bioreactorPanel.hide();
    }
}
