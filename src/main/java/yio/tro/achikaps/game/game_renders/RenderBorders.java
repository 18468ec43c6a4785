/*
 * Draws each visible border rectangle from BorderManager by stretching GameView's shared black
 * pixel over it, so the renderer loads and disposes no textures of its own.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.BorderManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderBorders extends GameRender {

    private BorderManager borderManager;
    private TextureRegion pixel;


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        borderManager = gameController.borderManager;

        for (RectangleYio border : borderManager.borders) {
            // Visibility is checked per border on each render, so hidden borders cost nothing to
            // draw.
            if (!borderManager.isBorderVisible(border)) continue;
            GraphicsYio.drawByRectangle(batchMovable, getBlackPixel(), border);
        }
    }
}
