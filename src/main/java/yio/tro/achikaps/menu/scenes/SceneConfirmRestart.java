/*
 * Asks to confirm a restart with the same layout as the main-menu confirmation: a message panel at
 * y 0.4 with yes and no halves along its bottom. Yes triggers the shared restart reaction; no
 * returns to the pause menu.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;

public class SceneConfirmRestart extends SceneYio {
    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(3);

        ButtonYio textPanel = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.9, 0.15), 470, null);
        renderTextAndSomeEmptyLines(textPanel, languagesManager.getString("confirm_restart"), 2);
        textPanel.setAnimation(5);
        textPanel.setTouchable(false);

        ButtonYio yes = buttonFactory.getButton(generateRectangle(0.05, 0.4, 0.45, 0.06), 471, languagesManager.getString("yes"));
        yes.setAnimation(5);
        yes.setReaction(Reaction.rbRestartGame);
        yes.setShadow(false);

        ButtonYio no = buttonFactory.getButton(generateRectangle(0.5, 0.4, 0.45, 0.06), 472, languagesManager.getString("no"));
        no.setAnimation(5);
        no.setReaction(Reaction.rbPauseMenu);
        // Here no carries the back-button tag, whereas the main-menu confirmation tags yes.
        no.tagAsBackButton();
        no.setShadow(false);

        endMenuCreation();
    }
}
