/*
 * Only in game mode 2, draws debug overlays: first the enemies' position map as shaded sectors,
 * then the debug controller's point as a small black square on top.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.debug.DebugController;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;

public class RenderDebug extends GameRender{

    TextureRegion blackPixel;


    @Override
    protected void loadTextures() {
        blackPixel = gameView.blackPixel;
    }


    @Override
    public void render() {
        if (gameController.gameMode == 2){
            renderBattle();
        }
    }


    private void renderBattle() {
        renderPosMap.setPosMap(gameController.enemiesModel.posMapEnemies);
        renderPosMap.render();

        renderDebugController();
    }


    private void renderDebugController() {
        DebugController debugController = gameController.debugController;
        // Either the controller or its point may be null, and either case ends drawing here. The
        // square is sized at 0.01 of the screen width.
        if (debugController == null) return;

        PointYio debugPoint = debugController.getDebugPoint();
        if (debugPoint == null) return;

        GraphicsYio.drawFromCenter(batchMovable, blackPixel, debugPoint.x, debugPoint.y, 0.01f * GraphicsYio.width);
    }

}
