/*
 * Base for renderers that each draw one planet kind through renderPlanet. Subclasses typically
 * draw the planet body with defaultRender and then layer extras on top. The generic render hook is
 * empty, so all drawing happens per planet.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public abstract class AbstractPlanetRender extends GameRender {


    public abstract void renderPlanet(Planet planet);


    @Override
    public void render() {

    }


    @Override
    public abstract void loadTextures();


    @Override
    public abstract void disposeTextures();


    protected void defaultRender(Planet planet, TextureRegion textureRegion) {
        if (planet.hasAngle()) {
            GraphicsYio.drawFromCenterRotated(batchMovable, textureRegion, planet, planet.getAngle());
        } else {
            GraphicsYio.drawFromCenter(batchMovable, textureRegion, planet);
        }
    }


    /**
     * Picks the texture variant for the current zoom quality, then uses the region overload, which
     * rotates only when the planet has an angle.
     */
    protected void defaultRender(Planet planet, Storage3xTexture storage3xTexture) {
        defaultRender(planet, storage3xTexture.getTexture(getCurrentZoomQuality()));
    }
}
