/*
 * Draws a cottage planet in layers: the base body, rotated if the planet has an angle, then an
 * unrotated icon centered on it, then each spinner as a circle, and, while the cottage is
 * spawning, a progress bar. renderPlanet reassigns the cottage field on every call, and the
 * private helpers read that field, so they must run only after the assignment.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.CoSpinner;
import yio.tro.achikaps.game.game_objects.planets.Cottage;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderCottage extends AbstractPlanetRender {

    private Storage3xTexture baseTexture;
    private Storage3xTexture iconTexture;
    private Storage3xTexture spinnerTexture;
    private Cottage cottage;
    private TextureRegion progressBackgroundTexture;


    public RenderCottage() {

    }


    /**
     * The bar is drawn as a white-pixel background rectangle with a black-pixel foreground
     * rectangle over it, and both rectangles come from the cottage.
     */
    private void renderProgressLine() {
        if (!cottage.spawnMode) return;
        GraphicsYio.drawByRectangle(batchMovable, progressBackgroundTexture, cottage.spawnBackgroundPosition);
        GraphicsYio.drawByRectangle(batchMovable, getBlackPixel(), cottage.spawnForegroundPosition);
    }


    private void renderSpinners() {
        for (CoSpinner coSpinner : cottage.spinners) {
            GraphicsYio.drawByCircle(batchMovable, spinnerTexture.getTexture(getCurrentZoomQuality()), coSpinner.viewPosition);
        }
    }


    @Override
    public void loadTextures() {
        baseTexture = load3xTexture("cottage_base");
        iconTexture = load3xTexture("cottage_icon");
        spinnerTexture = load3xTexture("cottage_spinner");

        progressBackgroundTexture = GraphicsYio.loadTextureRegion("pixels/white.png", false);
    }


    @Override
    public void disposeTextures() {

    }


    @Override
    public void renderPlanet(Planet planet) {
        // A planet that is not a Cottage would throw ClassCastException here.
        this.cottage = (Cottage) planet;
        defaultRender(cottage, baseTexture);
        GraphicsYio.drawFromCenter(batchMovable, iconTexture.getTexture(getCurrentZoomQuality()), planet);
        renderSpinners();
        renderProgressLine();
    }
}
