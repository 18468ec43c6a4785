/*
 * Draws a deproblemator planet in three steps. First comes its base body, then its sticks as
 * circles when zoom quality is high enough, and then, during a flare-up, an angry overlay faded by
 * the flare-up factor. renderPlanet stores the planet in a field that the helpers read, so that
 * field must be set before they run.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.deproblemator.DeproStick;
import yio.tro.achikaps.game.game_objects.planets.deproblemator.Deproblemator;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderDeproblemator extends AbstractPlanetRender{

    private Storage3xTexture baseTexture;
    private Storage3xTexture stickTexture;
    private Deproblemator deproblemator;
    private Storage3xTexture angryTexture;


    private void renderAngry() {
        // Alpha is reset to 1 afterwards so that later draws on the shared batch are not faded as
        // well.
        if (!deproblemator.flareUpMode) return;
        GraphicsYio.setBatchAlpha(batchMovable, deproblemator.flareUpFactor.get());
        GraphicsYio.drawFromCenter(batchMovable, angryTexture.getTexture(getCurrentZoomQuality()), deproblemator);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderSticks() {
        // Sticks are skipped at zoom qualities 0 and 1 and appear only from 2 upward.
        if (getCurrentZoomQuality() < 2) return;
        for (DeproStick deproStick : deproblemator.sticks) {
            GraphicsYio.drawByCircle(batchMovable, stickTexture.getTexture(getCurrentZoomQuality()), deproStick.viewPosition);
        }
    }


    @Override
    public void renderPlanet(Planet planet) {
        this.deproblemator = (Deproblemator) planet;
        defaultRender(planet, baseTexture);
        renderSticks();
        renderAngry();
    }


    @Override
    public void loadTextures() {
        baseTexture = load3xTexture("deproblemator");
        stickTexture = load3xTexture("depro_stick");
        angryTexture = load3xTexture("angry_deproblemator");
    }


    @Override
    public void disposeTextures() {

    }
}
