/*
 * Shades the parts of the game field that lie within MinePlanet.REACH_RADIUS of each deposit
 * planet. It samples the field on a square grid and draws a small faint black dot at each sample
 * point that passes getCondition. render picks the planets with isCurrentPlanetValid, and
 * renderConditionArea scans the whole grid once for each chosen planet.
 */
package yio.tro.achikaps.game.game_renders.debug_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.DepositPlanet;
import yio.tro.achikaps.game.game_objects.planets.MinePlanet;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

public class RenderConditionArea extends GameRender{

    private TextureRegion blackPixel;
    float delta;
    float r;
    private PointYio pointYio;


    public RenderConditionArea() {
        // The grid step is half a percent of the screen width, so a 1000-pixel-wide screen gives a
        // 5-unit step and 2.5-unit dots; the cost grows with the field area divided by the square
        // of this step.
        delta = GraphicsYio.width * 0.005f;
        r = delta / 2;
        pointYio = new PointYio();
    }


    @Override
    public void disposeTextures() {

    }


    /**
     * True only for a deposit planet whose centre is closer than MinePlanet.REACH_RADIUS to the
     * given point; the boundary distance itself is excluded.
     */
    boolean getCondition(Planet planet, PointYio point) {
        if (!(planet instanceof DepositPlanet)) return false;
        DepositPlanet depositPlanet = (DepositPlanet) planet;
        return depositPlanet.position.distanceTo(point) < MinePlanet.REACH_RADIUS;
    }


    boolean isCurrentPlanetValid(Planet planet) {
        if (!(planet instanceof DepositPlanet)) return false;
        return true;
    }


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
    }


    @Override
    public void render() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (!isCurrentPlanetValid(planet)) continue;
            renderConditionArea(planet);
        }

        for (Planet planet : gameController.planetsManager.otherPlanets) {
            if (!isCurrentPlanetValid(planet)) continue;
            renderConditionArea(planet);
        }
    }


    void renderConditionArea(Planet planet) {
        // Every dot is drawn at 0.1 alpha, so overlapping areas from several planets do not darken
        // further at a single point; alpha is reset to 1 at the end so later draws on the shared
        // batch are unaffected.
        GraphicsYio.setBatchAlpha(batchMovable, 0.1);
        for (float x = 0; x < gameController.boundWidth; x+=delta) {
            for (float y = 0; y < gameController.boundHeight; y+=delta) {
                // A single reused point is filled for each grid sample, so the scan allocates no
                // new points.
                pointYio.set(x, y);
                if (!getCondition(planet, pointYio)) continue;
                GraphicsYio.drawFromCenter(batchMovable, blackPixel, x, y, r);
            }
        }
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }
}
