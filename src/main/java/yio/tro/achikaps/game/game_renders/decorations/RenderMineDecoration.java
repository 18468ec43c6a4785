/*
 * Draws a mine planet's decorations. At normal detail it draws the shared particle decoration with
 * a mine texture. Then, for each pump particle, it draws a vertical pump body and a horizontal arm
 * that rocks around the particle's view angle. At low detail it draws only a simplified pump
 * sprite per pump particle.
 */
package yio.tro.achikaps.game.game_renders.decorations;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.DecorationParticle;
import yio.tro.achikaps.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderMineDecoration extends DecorationRender{

    TextureRegion particle, pumpVer, pumpHor, lowPump;

    public RenderMineDecoration(SpriteBatch spriteBatch) {
        super(spriteBatch);
    }


    @Override
    protected void loadTextures() {
        particle = GraphicsYio.loadTextureRegion("game/planets/particles/mine_particle.png", false);
        pumpVer = GraphicsYio.loadTextureRegion("game/planets/particles/pump_ver.png", false);
        pumpHor = GraphicsYio.loadTextureRegion("game/planets/particles/pump_hor.png", false);
        lowPump = GraphicsYio.loadTextureRegion("game/planets/particles/low_pump.png", false);
    }


    @Override
    protected void renderNormal(Planet planet) {
        // The shared particles are drawn first, so the pumps drawn after them in the same batch
        // appear on top.
        defaultRender(planet, particle);
        // The cast throws ClassCastException if a planet of any other class is passed in.
        MinePlanet minePlanet = (MinePlanet) planet;
        for (DecorationParticle decorationParticle : minePlanet.getPumpParticles()) {
            drawParticle(decorationParticle, pumpVer);
            // A factor of 0 gives k = -1, 0.5 gives 0 and 1 gives 1. The arm angle is then offset
            // from viewAngle by 0.25·k, so a factor of 0.75 gives k = 0.5 and an offset of 0.125.
            float k = (float) (2 * decorationParticle.factorYio.get() - 1);
            float angle = (float) (decorationParticle.viewAngle + 0.25 * k);
            GraphicsYio.drawFromCenterRotated(batch, pumpHor, decorationParticle.viewPosition.x, decorationParticle.viewPosition.y, decorationParticle.viewRadius, angle);
        }
    }


    @Override
    protected void renderLow(Planet planet) {
        MinePlanet minePlanet = (MinePlanet) planet;
        for (DecorationParticle decorationParticle : minePlanet.getPumpParticles()) {
            // Low detail keeps one sprite per pump and drops both the arm and the shared particle
            // layer.
            drawParticle(decorationParticle, lowPump);
        }
    }


}
