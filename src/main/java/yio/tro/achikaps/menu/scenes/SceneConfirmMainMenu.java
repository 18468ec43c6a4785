/*
 * Asks to confirm leaving for the main menu: a non-touchable message panel with yes and no buttons
 * across its bottom edge. Yes saves global statistics, pauses the game and opens the main menu; no
 * returns to the pause menu.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.game.GlobalStatistics;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneConfirmMainMenu extends SceneYio {
    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        ButtonYio textPanel = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.9, 0.15), 500, null);
        renderTextAndSomeEmptyLines(textPanel, languagesManager.getString("confirm_main_menu"), 2);
        textPanel.setAnimation(5);
        textPanel.setTouchable(false);

        // Yes spans x 0.05 to 0.5 and no spans 0.5 to 0.95, both at the panel's y of 0.4.
        ButtonYio yes = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.45, 0.06), 501, languagesManager.getString("yes"));
        yes.setAnimation(5);
        yes.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                GlobalStatistics.save();
                yioGdxGame.setGamePaused(true);
                Scenes.mainMenu.create();
            }
        });
        // Unlike the restart confirmation, here the yes button carries the back-button tag.
        yes.tagAsBackButton();
        yes.setShadow(false);

        ButtonYio no = buttonFactory.getButton(generateRectangle(0.5, 0.4, 0.45, 0.06), 502, languagesManager.getString("no"));
        no.setAnimation(5);
        no.setReaction(Reaction.rbPauseMenu);
        no.setShadow(false);

        endMenuCreation();
    }
}
