/*
 * Opens the campaign menu by building its scene on a button press.
 */
package yio.tro.achikaps.menu.behaviors;

import yio.tro.achikaps.menu.scenes.Scenes;

public class RbCampaignMenu extends Reaction {

    @Override
    protected void reaction() {
        Scenes.campaignMenu.create();
    }
}
