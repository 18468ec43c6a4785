/*
 * Draws each visible mosquito with its texture centred on it, but only when mosquitoes are enabled
 * in the game rules and the zoom quality is at least 1.
 */
package yio.tro.achikaps_bug.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.GameRules;
import yio.tro.achikaps_bug.game.mosquitoes.Mosquitoe;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Storage3xTexture;

public class RenderMosquitoes extends GameRender{

    private Storage3xTexture mosquitoeTexture;
    private TextureRegion redPixel;


    @Override
    protected void loadTextures() {
        mosquitoeTexture = load3xTexture("mosquitoe");
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
    }


    @Override
    public void render() {
        // Zoom quality 0 skips the whole layer before the rules flag is even read.
        if (getCurrentZoomQuality() < 1) return;
        if (!GameRules.mosquitoesEnabled) return;

        for (Mosquitoe mosquitoe : gameController.mosquitoesModel.mosquitoes) {
            if (!mosquitoe.isVisible()) continue;

            renderSingleMosquitoe(mosquitoe);
        }
    }


    private void renderSingleMosquitoe(Mosquitoe mosquitoe) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                mosquitoeTexture.getTexture(getCurrentZoomQuality()),
                mosquitoe
        );
    }


    /**
     * Marks the mosquito's target with a red square whose size is the shared border thickness.
     */
    private void renderTarget(Mosquitoe mosquitoe) {
        GraphicsYio.drawFromCenter(batchMovable, redPixel, mosquitoe.target.x, mosquitoe.target.y, GraphicsYio.borderThickness);
    }


    @Override
    public void disposeTextures() {
        // The red pixel was loaded from its own file, so its texture is disposed here; the
        // mosquito texture is not.
        redPixel.getTexture().dispose();
    }
}
