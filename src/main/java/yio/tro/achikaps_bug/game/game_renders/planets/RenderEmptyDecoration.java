package yio.tro.achikaps_bug.game.game_renders.planets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import yio.tro.achikaps_bug.game.game_objects.planets.Planet;

/**
 * Loads nothing and draws nothing in either mode, so decorations can be skipped for some planets
 * without null checks.
 */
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
