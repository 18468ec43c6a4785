/*
 * Draws every visible mosquito with a zoom-dependent texture, but only when zoom quality is at
 * least 1 and the mosquitoes rule is enabled. A red pixel region is also kept for renderTarget,
 * which marks a mosquito's target point.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.mosquitoes.Mosquitoe;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderMosquitoes extends GameRender {

    private Storage3xTexture mosquitoeTexture;
    private TextureRegion redPixel;


    private void renderSingleMosquitoe(Mosquitoe mosquitoe) {
        GraphicsYio.drawFromCenter(batchMovable, mosquitoeTexture.getTexture(getCurrentZoomQuality()), mosquitoe);
    }


    /**
     * Stretches the red pixel into a square of border thickness centred on the mosquito's target
     * coordinates.
     */
    private void renderTarget(Mosquitoe mosquitoe) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                redPixel,
                mosquitoe.target.x,
                mosquitoe.target.y,
                GraphicsYio.borderThickness
        );
    }


    @Override
    public void disposeTextures() {
        // Only the standalone red pixel is disposed here. The mosquito set comes from
        // load3xTexture.
        redPixel.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        mosquitoeTexture = load3xTexture("mosquitoe");
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
    }


    @Override
    public void render() {
        // A zoom quality below 1 ends the pass before the rule is even checked.
        if (getCurrentZoomQuality() < 1) return;
        if (!GameRules.mosquitoesEnabled) return;

        for (Mosquitoe mosquitoe : gameController.mosquitoesManager.mosquitoes) {
            if (!mosquitoe.isVisible()) continue;

            renderSingleMosquitoe(mosquitoe);
        }
    }
}
