/*
 * Loading happens once per instance, from the base constructor, and initializeAllRenders builds
 * one factory instance. Each render call draws every particle of the given planet with a single
 * texture chosen by the mode.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Factory particles use their own normal texture, and the low circle texture that lab and meat
 * grinder also use.
 */
public class RenderFactoryDecoration extends DecorationRender{

    TextureRegion particleTexture, lowCircle;


    public RenderFactoryDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        particleTexture = GraphicsYio.loadTextureRegion("game/planets/particles/factory_particle.png", false);
        // This is the same file path as the lab and meat grinder low textures, but changing it
        // here changes only factory planets.
        lowCircle = GraphicsYio.loadTextureRegion("game/planets/particles/low_circle.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        defaultRender(planet, particleTexture);
    }


    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowCircle);
    }

}
