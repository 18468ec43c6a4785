/*
 * Draws a transmitter, starting with fading waves so they sit beneath the body. Next comes the
 * base texture, and then each antenna, drawn as a line from its start center to its end center and
 * capped with a beacon circle at the end. renderPlanet stores the transmitter in a field that the
 * helpers read.
 */
package yio.tro.achikaps.game.game_renders.planet_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.transmitter.TrAntenna;
import yio.tro.achikaps.game.game_objects.planets.transmitter.TrWave;
import yio.tro.achikaps.game.game_objects.planets.transmitter.Transmitter;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Storage3xTexture;

public class RenderTransmitter extends AbstractPlanetRender{

    private Transmitter transmitter;
    private Storage3xTexture baseTexture;
    private Storage3xTexture lineTexture;
    private TextureRegion redPixel;
    private Storage3xTexture beaconTexture;
    private Storage3xTexture waveTexture;


    public RenderTransmitter() {

    }


    private void renderSingleAntenna(TrAntenna antenna) {
        // Line thickness is 0.8 of the shared border thickness.
        GraphicsYio.drawLine(batchMovable, lineTexture.getTexture(getCurrentZoomQuality()), antenna.start.center, antenna.end.center, GraphicsYio.borderThickness * 0.8);
        GraphicsYio.drawByCircle(batchMovable, beaconTexture.getTexture(getCurrentZoomQuality()), antenna.end);
    }


    private void renderWaves() {
        // Waves are skipped at zoom quality 0. Each wave sets its own alpha before it is drawn,
        // and the batch goes back to full opacity after the loop so that the body and antennas
        // drawn next are not faded.
        if (getCurrentZoomQuality() == 0) return;
        for (TrWave wave : transmitter.waves) {
            GraphicsYio.setBatchAlpha(batchMovable, wave.getAlpha());
            GraphicsYio.drawByCircle(batchMovable, waveTexture.getTexture(getCurrentZoomQuality()), wave.viewPosition);
        }
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void showStart(TrAntenna antenna) {
        // Marks the antenna's start circle with a red pixel at 0.7 alpha, then restores full
        // opacity.
        GraphicsYio.setBatchAlpha(batchMovable, 0.7);
        GraphicsYio.drawByCircle(batchMovable, redPixel, antenna.start);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    public void renderPlanet(Planet planet) {
        this.transmitter = (Transmitter) planet;

        renderWaves();
        defaultRender(transmitter, baseTexture);
        for (TrAntenna antenna : transmitter.antennas) {
            renderSingleAntenna(antenna);
        }
    }


    @Override
    public void loadTextures() {
        baseTexture = load3xTexture("transmitter_base");
        lineTexture = load3xTexture("transmitter_line");
        beaconTexture = load3xTexture("transmitter_beacon");
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
        waveTexture = load3xTexture("transmitter_wave");
    }


    @Override
    public void disposeTextures() {
        // The red pixel is the only region this class loads directly from a file, and disposing it
        // releases its whole underlying Texture.
        redPixel.getTexture().dispose();
    }
}
