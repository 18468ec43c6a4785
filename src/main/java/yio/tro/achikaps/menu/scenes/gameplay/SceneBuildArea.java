/*
 * Shows a single cancel button in the top-left corner while this modal scene is open, and removes
 * it when the scene hides.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.gameplay.GameplayReactions;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class SceneBuildArea extends ModalSceneYio {

    ButtonYio cancelButton;

    @Override
    public void create() {
        // A 0.1-wide square at x = 0.01, placed convertToHeight(0.11) below the 0.9 mark. The
        // touch offset of 0.05 of the screen width enlarges its hit area.
        cancelButton = buttonFactory.getButton(generateSquare(0.01,
                0.9-GraphicsYio.convertToHeight(0.11),
                0.1), 31723633, null);
        loadButtonOnce(cancelButton, "menu/gameplay/cancel.png");
        cancelButton.setReaction(GameplayReactions.rbCancelBuildArea);
        cancelButton.setBorder(false);
        cancelButton.setShadow(false);
        cancelButton.setAnimation(9);
        cancelButton.setTouchOffset(GraphicsYio.width * 0.05f);
    }


    @Override
    public void hide() {
        // Guards against a hide that comes before any create.
        if (cancelButton == null) return;

        cancelButton.destroy();
    }
}
