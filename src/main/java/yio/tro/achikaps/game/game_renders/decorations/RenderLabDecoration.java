/*
 * When the base constructor runs loadTextures, the lab particle and low circle textures are set.
 * Each mode then passes one of them to defaultRender, which loops over the planet's particles.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Lab particles use their own normal texture, and in low mode the circle texture that factories
 * share.
 */
public class RenderLabDecoration extends DecorationRender {

    /**
     * These are set from inside super(batch), so an initializer on this line would replace the
     * loaded textures with null.
     */
    TextureRegion particle, lowCircle;

    public RenderLabDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/lab_particle.png", false);
        lowCircle = GraphicsYio.loadTextureRegion("game/planets/particles/low_circle.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        defaultRender(planet, particle);
    }


    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowCircle);
    }

}
