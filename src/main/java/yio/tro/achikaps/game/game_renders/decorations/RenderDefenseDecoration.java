/*
 * Supplies the defense textures when the base constructor calls loadTextures. Both draw modes then
 * hand one of them to defaultRender, which draws every particle of the planet on the batch shared
 * by all decoration renders.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Defense planets draw their particles with their own textures in both normal and low mode.
 */
public class RenderDefenseDecoration extends DecorationRender{

    /**
     * Both fields are assigned during super(batch), so they must stay without initializers.
     */
    TextureRegion particle, lowDef;


    public RenderDefenseDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/defense_particle.png", false);
        lowDef = GraphicsYio.loadTextureRegion("game/planets/particles/low_def.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        defaultRender(planet, particle);
    }


    @Override
    protected void renderLow(Planet planet) {
        defaultRender(planet, lowDef);
    }

}
