/*
 * Each instance loads its textures during construction through the base class, so building it
 * again through initializeAllRenders reloads them. Drawing then goes particle by particle through
 * defaultRender, with the texture for the requested mode.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Meat grinder particles use the sapphire particle texture, and the shared low circle in low mode.
 */
public class RenderMeatGrinderDecoration extends DecorationRender {

    TextureRegion particle, lowCircle;


    public RenderMeatGrinderDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/sapphire_particle.png", false);
        lowCircle = GraphicsYio.loadTextureRegion("game/planets/particles/low_circle.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        defaultRender(planet, particle);
    }


    /**
     * Low mode reuses the low circle look of factory and lab planets, so only normal mode gives
     * meat grinders a texture of their own.
     */
    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowCircle);
    }

}
