/*
 * Draws a motivator planet whose body texture is chosen by its work mode, then draws its
 * decoration particles as small rotated unit sprites. renderPlanet stores the motivator in a field
 * before getBase and renderParticles read it.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import yio.tro.achikaps.SettingsManager;
import yio.tro.achikaps.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps.game.game_objects.planets.Motivator;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderMotivator extends AbstractPlanetRender {

    private Motivator motivator;
    private Storage3xTexture baseProduction;
    private Storage3xTexture baseDefense;
    private Storage3xTexture unitIdle;
    private Storage3xTexture baseCarry;


    public RenderMotivator() {

    }


    /**
     * Each particle carries its own position, radius and angle, so the idle-unit texture is placed
     * and rotated for each particle rather than from the planet.
     */
    private void drawParticle(DecorationParticle particle) {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                unitIdle.getTexture(getCurrentZoomQuality()),
                particle.viewPosition.x, particle.viewPosition.y,
                particle.viewRadius, particle.viewAngle
        );
    }


    private Storage3xTexture getBase() {
        // work mode 1 is carrying, 2 is defending, anything else is production
        switch (motivator.workMode) {
            default:
                return baseProduction;
            case 2:
                return baseDefense;
            case 1:
                return baseCarry;
        }
    }


    private void renderParticles() {
        // At zoom quality 0, particles are drawn only when the graphics quality setting is 2,
        // while at any higher zoom quality they are drawn whatever the setting. For example, zoom
        // 0 with setting 1 skips them, but zoom 1 with setting 1 draws them.
        if (getCurrentZoomQuality() == 0) {
            if (SettingsManager.getInstance().graphicsQuality != 2) return;
        }
        for (DecorationParticle particle : motivator.getParticles()) {
            drawParticle(particle);
        }
    }


    @Override
    public void loadTextures() {
        baseProduction = load3xTexture("motivator_production");
        baseDefense = load3xTexture("motivator_defense");
        baseCarry = load3xTexture("motivator_carry");
        unitIdle = load3xTexture("unit_idle");
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    public void renderPlanet(Planet planet) {
        this.motivator = (Motivator) planet;

        Storage3xTexture base = getBase();
        defaultRender(motivator, base);
        renderParticles();
    }
}
