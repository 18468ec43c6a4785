/*
 * Draws windmill blades through the shared defaultRender. renderNormal uses the pump_hor texture
 * and renderLow uses low_def.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Windmill blades turning around the rim.
 */
public class RenderWindmillDecoration extends DecorationRender {

    TextureRegion particle, lowParticle;


    public RenderWindmillDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        // Both files are loaded with the false flag of GraphicsYio.loadTextureRegion.
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/pump_hor.png", false);
        lowParticle = GraphicsYio.loadTextureRegion("game/planets/particles/low_def.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        // Every blade goes through defaultRender, so none are filtered out here.
        defaultRender(planet, particle);
    }


    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowParticle);
    }
}
