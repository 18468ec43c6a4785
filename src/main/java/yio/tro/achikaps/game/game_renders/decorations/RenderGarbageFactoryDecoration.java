/*
 * Draws a garbage factory's particles through the shared defaultRender. renderNormal uses the
 * storage particle texture and renderLow uses low_circle.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Garbage factory particles drifting between the centre and the rim.
 */
public class RenderGarbageFactoryDecoration extends DecorationRender {

    TextureRegion particle, lowParticle;


    public RenderGarbageFactoryDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        // The same low_circle file serves the pacifier, power station and smeltery renders in low
        // mode.
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/storage_particle.png", false);
        lowParticle = GraphicsYio.loadTextureRegion("game/planets/particles/low_circle.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        // All particles go through defaultRender, so none are filtered out here.
        defaultRender(planet, particle);
    }


    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowParticle);
    }
}
