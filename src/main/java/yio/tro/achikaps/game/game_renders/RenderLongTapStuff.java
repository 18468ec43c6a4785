/*
 * Shows a translucent selection disc at the current plan's view position while the long-tap
 * selection factor is above zero. Drawing is skipped when the factor is zero or there is no
 * current plan. Batch alpha is restored after the draw.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.LongTapManager;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.factor_yio.FactorYio;

public class RenderLongTapStuff extends GameRender {

    private LongTapManager longTapManager;
    private TextureRegion selectionTexture;


    /**
     * Radius scales from 0.7 at factor 0 to 1.0 at factor 1, times 0.2 × screen width × camera
     * zoom level. For example, factor 0.5 gives 0.85 × 0.2 × width × zoom.
     */
    private float getR(FactorYio factorYio) {
        return (0.7f + 0.3f * factorYio.get()) * 0.2f * GraphicsYio.width * gameController.cameraController.viewZoomLevel;
    }


    @Override
    public void disposeTextures() {
        selectionTexture.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        selectionTexture = GraphicsYio.loadTextureRegion("game/selection.png", true);
    }


    @Override
    public void render() {
        longTapManager = gameController.longTapManager;
        if (longTapManager.selectionFactor.get() == 0) return;
        if (longTapManager.getCurrentPlan() == null) return;

        // Alpha is 0.3 × factor, so at factor 1 the disc is drawn at 30% opacity.
        GraphicsYio.setBatchAlpha(batchMovable, 0.3 * longTapManager.selectionFactor.get());
        GraphicsYio.drawFromCenter(batchMovable, selectionTexture, longTapManager.getCurrentPlan().viewPosition.x, longTapManager.getCurrentPlan().viewPosition.y, getR(longTapManager.selectionFactor));
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }

}
