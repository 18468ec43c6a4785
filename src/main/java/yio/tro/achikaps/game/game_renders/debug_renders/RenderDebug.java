/*
 * Draws the optional debug overlays and picks which ones to show each frame from the static
 * DebugFlags switches. The position map, the debug controller's point, the condition areas and the
 * motivated planets and links are each drawn by a separate helper or sub-render, in that order, so
 * later overlays draw over earlier ones.
 */
package yio.tro.achikaps.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.debug.DebugController;
import yio.tro.achikaps.game.debug.DebugFlags;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class RenderDebug extends GameRender{

    TextureRegion blackPixel;


    private void renderDebugController() {
        DebugController debugController = gameController.debugController;
        // The debug controller may be absent, in which case nothing is marked.
        if (debugController == null) return;

        PointYio debugPoint = debugController.getDebugPoint();
        if (debugPoint != null) showPoint(debugPoint);
    }


    private void showConditionArea() {
        renderConditionArea.render();
    }


    private void showMotivatedPlanets() {
        renderDebugMotivatedStuff.render();
    }


    /**
     * The marker's radius is 0.2% of the screen width.
     */
    private void showPoint(PointYio pointYio) {
        GraphicsYio.drawFromCenter(
                batchMovable, blackPixel,
                pointYio.x, pointYio.y,
                GraphicsYio.width * 0.002f
        );
    }


    private void showPosMap() {
        // The snack supply map is handed to the position map render each frame before it draws.
        renderPosMap.setPosMap(gameController.planetsManager.snackSupplyMap.getPosMap());
        renderPosMap.render();
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    protected void loadTextures() {
        blackPixel = getBlackPixel();
    }


    @Override
    public void render() {
        if (DebugFlags.showPosMap) showPosMap();

        // The debug point is shown only when gameMode equals 2.
        if (gameController.gameMode == 2) renderDebugController();

        if (DebugFlags.showConditionArea) showConditionArea();
        if (DebugFlags.showMotivatedPlanets) showMotivatedPlanets();
    }
}
