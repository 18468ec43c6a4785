/*
 * Draws storage planet decorations through the shared defaultRender, passing a storage particle
 * texture at normal detail and a plain circle at low detail.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderStorageDecoration extends DecorationRender{

    TextureRegion particle, lowCircle;

    public RenderStorageDecoration(SpriteBatch spriteBatch) {
        super(spriteBatch);
    }


    @Override
    protected void loadTextures() {
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/storage_particle.png", false);
        lowCircle = GraphicsYio.loadTextureRegion("game/planets/particles/low_circle.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        defaultRender(planet, particle);
    }


    @Override
    protected void renderLow(Planet planet) {
        // The low-detail path only swaps the texture; where the particles go is decided entirely
        // by defaultRender.
        defaultRender(planet, lowCircle);
    }


}
