/*
 * Draws a science center as its body texture followed by one idle-unit sprite per particle, each
 * fitted to the particle's circle. The planet is kept in a field that renderPlanet sets and
 * renderParticles reads. Particles are drawn after the body so they appear on top of it.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.ScParticle;
import yio.tro.achikaps.game.game_objects.planets.ScienceCenter;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderScienceCenter extends AbstractPlanetRender{

    private ScienceCenter scienceCenter;
    private Storage3xTexture base;
    private Storage3xTexture unitIdle;


    public RenderScienceCenter() {

    }


    private void renderParticles() {
        for (ScParticle scParticle : scienceCenter.scParticles) {
            renderScParticle(scParticle);
        }
    }


    private void renderScParticle(ScParticle scParticle) {
        // The sprite's size and place come from the particle's position circle, not from the
        // planet.
        GraphicsYio.drawByCircle(batchMovable, unitIdle.getTexture(getCurrentZoomQuality()), scParticle.position);
    }


    @Override
    public void loadTextures() {
        base = load3xTexture("science_center");
        unitIdle = load3xTexture("unit_idle");
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    public void renderPlanet(Planet planet) {
        this.scienceCenter = (ScienceCenter) planet;
        defaultRender(scienceCenter, base);
        renderParticles();
    }
}
