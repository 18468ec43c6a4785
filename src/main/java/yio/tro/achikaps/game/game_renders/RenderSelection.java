/*
 * Highlights the selected planet only when it is a Limiter, drawing a faint selection disc with
 * the limiter's limit radius around it. No selection, or a planet of any other kind, draws
 * nothing.
 */
package yio.tro.achikaps.game.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Limiter;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderSelection extends GameRender {

    private Planet selectedPlanet;
    private TextureRegion selectionTexture;


    private void renderLimiterSelection(Limiter limiter) {
        // Alpha 0.1 keeps the disc as a faint tint over the limited area, and it is reset to 1
        // right after.
        GraphicsYio.setBatchAlpha(batchMovable, 0.1);
        GraphicsYio.drawFromCenter(batchMovable, selectionTexture, limiter.viewPosition.x, limiter.viewPosition.y, limiter.getLimitRadius());
        GraphicsYio.setBatchAlpha(batchMovable, 1);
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
        selectedPlanet = gameController.planetsManager.selectedPlanet;
        if (selectedPlanet == null) return;

        if (selectedPlanet instanceof Limiter) {
            renderLimiterSelection((Limiter) selectedPlanet);
        }
    }
}
