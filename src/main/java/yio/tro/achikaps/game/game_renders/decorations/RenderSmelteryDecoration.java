/*
 * Draws only particles whose viewRadius is above zero and skips defaultRender. Spent sparks never
 * reach the batch. Normal and low modes differ only in the texture they pass.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Smeltery sparks that fly out and shrink; spent sparks wait in the pool and are not drawn.
 */
public class RenderSmelteryDecoration extends DecorationRender {

    TextureRegion particle, lowParticle;


    public RenderSmelteryDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/factory_particle.png", false);
        lowParticle = GraphicsYio.loadTextureRegion("game/planets/particles/low_circle.png", false);
    }


    /**
     * Walks the planet's whole particle list each frame in list order, drawing each visible one
     * with the given texture.
     */
    private void renderVisibleParticles(Planet planet, TextureRegion textureRegion) {
        for (DecorationParticle decorationParticle : planet.getParticles()) {
            // A particle counts as visible only while viewRadius is above zero, so one at exactly
            // 0 is skipped.
            if (!decorationParticle.isVisible()) continue;
            drawParticle(decorationParticle, textureRegion);
        }
    }


    @Override
    protected void renderNormal(Planet planet) {
        renderVisibleParticles(planet, particle);
    }


    @Override
    protected void renderLow(Planet planet) {
        // Same filter as normal mode, with the low_circle texture.
        renderVisibleParticles(planet, lowParticle);
    }
}
