/*
 * Draws a softener in three layers so that its flyers appear between the background and the main
 * body: first the background texture, then the flyers, then the main texture on top. The softener
 * field is set by renderPlanet and read by renderFlyers.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.SftFlyer;
import yio.tro.achikaps.game.game_objects.planets.Softener;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderSoftener extends AbstractPlanetRender{

    private Softener softener;
    private Storage3xTexture main;
    private Storage3xTexture bck;
    Storage3xTexture[] flyerTextures;


    public RenderSoftener() {

    }


    private void renderFlyers() {
        // Flyers are skipped at zoom quality 0. Each flyer picks its texture by viewIndex, which
        // must lie in 0 to 4 to index the five-entry array.
        if (getCurrentZoomQuality() == 0) return;
        for (SftFlyer flyer : softener.flyers) {
            GraphicsYio.drawByCircle(
                    batchMovable,
                    flyerTextures[flyer.viewIndex].getTexture(getCurrentZoomQuality()),
                    flyer.viewPosition
            );
        }
    }


    @Override
    public void renderPlanet(Planet planet) {
        this.softener  = (Softener) planet;
        defaultRender(softener, bck);
        renderFlyers();
        defaultRender(softener, main);
    }


    @Override
    public void loadTextures() {
        main = load3xTexture("softener");
        bck = load3xTexture("sft_base");
        // Loads five variants named sft1 through sft5, so array index i holds texture sft(i+1).
        flyerTextures = new Storage3xTexture[5];
        for (int i = 0; i < flyerTextures.length; i++) {
            flyerTextures[i] = load3xTexture("sft" + (i + 1));
        }
    }


    @Override
    public void disposeTextures() {

    }
}
