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


    /** An invisible button over the whole screen, under the scene's own elements: a tap outside them closes it. */
    protected void createCloseButton(int id, Reaction reaction) {
        closeButton = buttonFactory.getButton(generateRectangle(0, 0, 1, 1), id, null);
        closeButton.setReaction(reaction);
        closeButton.setAnimation(2);
        closeButton.setRenderable(false);
    }


    public abstract void hide();
}
