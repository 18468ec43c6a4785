/*
 * Draws the grid overlay when the grid rule is on. Each frame it takes the grid manager from the
 * game controller and applies the manager's current alpha to the movable batch. It then draws
 * every visual line with the separator texture and restores full opacity.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.grid.GridManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.LineYio;

public class RenderGrid extends GameRender {

    private TextureRegion separatorTexture;
    private GridManager gridManager;


    @Override
    public void disposeTextures() {
        separatorTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        separatorTexture = GraphicsYio.loadTextureRegion("menu/separator.png", true);
    }


    @Override
    public void render() {
        if (!GameRules.gridEnabled) return;

        gridManager = gameController.gridManager;

        GraphicsYio.setBatchAlpha(batchMovable, gridManager.getCurrentAlpha());
        for (LineYio line : gridManager.visualLines) {
            GraphicsYio.drawLine(batchMovable, separatorTexture, line);
        }
        // Resetting alpha to 1 stops later renders that share batchMovable from inheriting the
        // grid's fade.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }
}
