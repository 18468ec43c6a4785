/*
 * Draws an eatery as two layers: the base body through defaultRender, which may rotate with the
 * planet, then the top texture centered on the planet without rotation, both at the current zoom
 * quality.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderEatery extends AbstractPlanetRender {

    private Storage3xTexture baseTexture;
    private Storage3xTexture topTexture;


    public RenderEatery() {

    }


    @Override
    public void loadTextures() {
        baseTexture = load3xTexture("eatery_base");
        topTexture = load3xTexture("eatery_top");
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    public void renderPlanet(Planet planet) {
        defaultRender(planet, baseTexture);
        GraphicsYio.drawFromCenter(batchMovable, topTexture.getTexture(getCurrentZoomQuality()), planet);
    }
}
