/*
 * Highlights in translucent red the player planets and links that report themselves as motivated.
 * Planets get a filled red patch drawn by GraphicsYio from the planet's own data, and links get a
 * thick red line between their two planets' positions. Both are drawn at 0.2 alpha, and the batch
 * is reset to full alpha afterwards.
 */
package yio.tro.achikaps.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.Link;
import yio.tro.achikaps.game.game_objects.planets.MotivatedPlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderDebugMotivatedStuff extends GameRender{

    private TextureRegion redPixel;


    @Override
    public void disposeTextures() {
        redPixel.getTexture().dispose();
    }


    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
    }


    @Override
    public void render() {
        GraphicsYio.setBatchAlpha(batchMovable, 0.2);

        for (Planet planet : gameController.planetsManager.playerPlanets) {
            // Only player planets that are MotivatedPlanet instances can be highlighted; planets
            // held in otherPlanets are not checked here.
            if (!(planet instanceof MotivatedPlanet)) continue;
            MotivatedPlanet motivatedPlanet = (MotivatedPlanet) planet;
            if (!motivatedPlanet.isMotivated()) continue;

            GraphicsYio.drawFromCenter(
                    batchMovable, redPixel,
                    motivatedPlanet
            );
        }

        for (Link link : gameController.planetsManager.links) {
            if (!link.isMotivated()) continue;

            // Link lines are four times the standard border thickness, so they stay visible under
            // the planet patches.
            GraphicsYio.drawLine(
                    batchMovable, redPixel,
                    link.getPlanetOne().position,
                    link.getPlanetTwo().position,
                    GraphicsYio.borderThickness * 4
            );
        }

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }
}
