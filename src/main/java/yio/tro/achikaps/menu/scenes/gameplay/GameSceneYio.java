/*
 * Abstract gameplay scene that subclasses must be able to hide.
 */
package yio.tro.achikaps.menu.scenes.gameplay;

import yio.tro.achikaps.menu.scenes.SceneYio;

public abstract class GameSceneYio extends SceneYio{

    public abstract void hide();
}
