/*
 * Draws palace decorations by handing a single texture to the shared defaultRender: the horizontal
 * pump sprite at normal detail and a low-detail sprite at low detail.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderPalaceDecoration extends DecorationRender {

    TextureRegion pumpHor, lowDef;

    public RenderPalaceDecoration(SpriteBatch spriteBatch) {
        super(spriteBatch);
    }


    @Override
    protected void loadTextures() {
        pumpHor = GraphicsYio.loadTextureRegion("game/planets/particles/pump_hor.png", false);
        lowDef = GraphicsYio.loadTextureRegion("game/planets/particles/low_def.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        // Uses the same pump_hor image file that the mine render uses for its pump arms.
        defaultRender(planet, pumpHor);
    }


    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowDef);
    }
}
