package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.scenes.SceneYio;

/**
 * Scene shown over the current screen: create() adds its elements without clearing the others,
 * and hide() destroys only its own.
 */
public abstract class ModalSceneYio extends SceneYio {


    public abstract void hide();
}
