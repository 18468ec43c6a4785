/*
 * Lets callers treat a failed frame buffer like a real one: code that begins, ends, draws and
 * disposes it runs unchanged, while nothing is captured.
 */
package yio.tro.achikaps.stuff;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * The stand-in FrameBufferYio hands out when no frame buffer of the asked size can be made.
 * begin() and end() do nothing, so drawing goes straight to the screen, and the color texture is
 * one transparent pixel, so drawing it afterwards changes nothing. FrameBuffer has no constructor
 * that skips making a GL frame buffer, so a 1x1 one without depth is made underneath.
 */
public class FakeFbYio extends FrameBufferYio {

    Texture transparentTexture;


    public FakeFbYio() {
        super(Pixmap.Format.RGB565, 1, 1, false, 1);
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        // A pixel with alpha 0 is fully transparent whatever its color, and fill() sets every
        // pixel to it.
        pixmap.setColor(0, 0, 0, 0);
        pixmap.fill();
        transparentTexture = new Texture(pixmap);
        pixmap.dispose();
    }


    @Override
    public void begin() {

    }


    @Override
    public void end() {

    }


    @Override
    public void end(int x, int y, int width, int height) {

    }


    @Override
    public Texture getColorBufferTexture() {
        return transparentTexture;
    }


    @Override
    public void dispose() {
        // Both the texture made here and the small buffer made by the parent constructor are
        // released.
        transparentTexture.dispose();
        super.dispose();
    }
}
