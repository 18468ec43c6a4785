/*
 * A decoration renderer that loads no textures and draws nothing in either render path, so passing
 * a planet to it leaves the batch untouched.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import yio.tro.achikaps.game.game_objects.planets.Planet;

public class RenderEmptyDecoration extends DecorationRender{


    public RenderEmptyDecoration(SpriteBatch batch) {
        super(batch);
    }


    @Override
    protected void loadTextures() {

    }


    @Override
    protected void renderNormal(Planet planet) {

    }


    @Override
    protected void renderLow(Planet planet) {

    }

}
