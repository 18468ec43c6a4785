/*
 * About screen built on AbstractInfoScene with two extra buttons: one opens help from the menu and
 * one opens the special thanks list.
 */
package yio.tro.achikaps.menu.scenes.info;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneAboutGame extends AbstractInfoScene {


    @Override
    public void create() {
        // Ids 10 and 11 go to the back button and the panel, so the extra buttons take 14 and 15.
        createInfoMenu("about_game", Reaction.rbMainMenu, 17, 10, 1);

        ButtonYio helpButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 14,
                languagesManager.getString("help"));
        helpButton.setReaction(Reaction.rbHelpMenuFromMenu);
        helpButton.setAnimation(1);

        ButtonYio specialThanksButton = buttonFactory.getButton(generateRectangle(0.5, 0.1, 0.45, 0.05), 15,
                languagesManager.getString("special_thanks_title"));
        specialThanksButton.setReaction(Reaction.rbSpecialThanks);
        specialThanksButton.setAnimation(2);
        specialThanksButton.setShadow(false);
    }
}
