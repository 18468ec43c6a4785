/*
 * Subclasses supply hide and can build a screen-covering close button with createCloseButton,
 * which stores it in closeButton.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.scenes.SceneYio;

/**
 * Scene shown over the current screen: create() adds its elements without clearing the others,
 * and hide() destroys only its own.
 */
public abstract class ModalSceneYio extends SceneYio {

    protected ButtonYio closeButton;


    /**
     * An invisible button under the scene's own elements, over the screen below the top bar: a tap
     * outside them closes the scene, and the top bar's buttons stay free.
     */
    protected void createCloseButton(int id, Reaction reaction) {
        // Covers x 0 to 1 and y 0 to 0.9, leaving the top tenth of the screen uncovered.
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 0.9), id, null);
        closeButton.setReaction(reaction);
        closeButton.setAnimation(2);
        // Only drawing is turned off; the reaction stays set.
        closeButton.setRenderable(false);
    }


    public abstract void hide();
}
