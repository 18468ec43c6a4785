/*
 * Builds the about screen through the inherited createInfoMenu with the main-menu reaction, then
 * adds one button that runs the help-menu reaction.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.behaviors.ReactBehavior;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;

public class SceneAboutGame extends AbstractInfoScene {

    @Override
    public void createScene() {
        createInfoMenu("about_game", ReactBehavior.rbMainMenu, 16, 10, 1);

        // The rectangle runs from x 0.55 to 0.95 and y 0.9 to 0.97, the same top-right slot the
        // skirmish start button uses.
        ButtonYio helpButton = buttonFactory.getButton(generateRectangle(0.55, 0.9, 0.4, 0.07), 14, languagesManager.getString("help"));
        helpButton.setReactBehavior(ReactBehavior.rbHelpMenu);
        helpButton.setAnimType(1);
    }

}
