/*
 * Draws home planet particles with the vertical pump texture in normal mode and the low pump
 * texture in low mode. Both are loaded from the base constructor and passed to defaultRender,
 * which draws every particle centered and rotated on the shared batch.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderHomeDecoration extends DecorationRender {

    TextureRegion particle, lowPump;


    public RenderHomeDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/pump_ver.png", false);
        lowPump = GraphicsYio.loadTextureRegion("game/planets/particles/low_pump.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        defaultRender(planet, particle);
    }


    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowPump);
    }

}
