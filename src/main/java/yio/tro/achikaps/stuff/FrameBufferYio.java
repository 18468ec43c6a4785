/*
 * Wraps a libGDX FrameBuffer and records the scale at which it was actually created. The
 * getInstance factory tries progressively weaker configurations until one constructs without
 * throwing.
 */
package yio.tro.achikaps.stuff;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public class FrameBufferYio extends FrameBuffer {

    /**
     * Set to 1 for full-size buffers and 0.5 for the half-size fallback. The stencil constructor
     * leaves it at 0.
     */
    public float scale;

    public FrameBufferYio(Pixmap.Format format, int width, int height, boolean hasDepth, float scale) {
        super(format, width, height, hasDepth);
        this.scale = scale;
    }


    public FrameBufferYio(Pixmap.Format format, int width, int height, boolean hasDepth, boolean hasStencil) {
        super(format, width, height, hasDepth, hasStencil);
    }


    /**
     * Attempts run in a fixed order: the requested format, then RGBA8888, then RGB565 with a depth
     * buffer, then the requested format at half width and height. Exceptions from each attempt are
     * swallowed, and a FakeFbYio is returned if all four fail.
     */
    public static FrameBufferYio getInstance(Pixmap.Format format, int width, int height, boolean hasDepth) {
        // Make multiple attempts to return framebuffer

        try {
            return new FrameBufferYio(format, width, height, hasDepth, 1);
        } catch (Exception e) {

        }

        try {
            return new FrameBufferYio(Pixmap.Format.RGBA8888, width, height, hasDepth, 1);
        } catch (Exception e) {

        }

        try {
            return new FrameBufferYio(Pixmap.Format.RGB565, width, height, true, 1);
        } catch (Exception e) {

        }

        try {
            // The integer division rounds odd sizes down, so 1081 becomes 540. Scale 0.5 tells
            // callers the buffer is half size.
            return new FrameBufferYio(format, width / 2, height / 2, hasDepth, 0.5f);
        } catch (Exception e) {

        }

        System.out.println("Fake FrameBuffer created");
        return new FakeFbYio();
    }


    @Override
    protected void disposeColorTexture(Texture colorTexture) {

    }
}
