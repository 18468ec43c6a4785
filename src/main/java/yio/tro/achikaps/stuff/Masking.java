/*
 * Static steps that set OpenGL state for a masked draw; they must run in order: begin, draw mask
 * shapes, batch begin, continueAfterBatchBegin, draw content, end.
 */
package yio.tro.achikaps.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Clips drawing to a shape through the depth buffer. After begin(), shapes drawn write only
 * depth; after the batch begins again, continueAfterBatchBegin() lets through only the pixels
 * those shapes covered, until end().
 */
public class Masking {

    public static void begin() {
        // Depth is cleared to the far value 1, and LESS lets shapes in front of it write their
        // depth while the color mask keeps them invisible.
        Gdx.gl.glClearDepthf(1f);
        Gdx.gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glDepthFunc(GL20.GL_LESS);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        Gdx.gl.glDepthMask(true);
        Gdx.gl.glColorMask(false, false, false, false);
    }


    /**
     * SpriteBatch.begin() turns depth writing off, so this must come after it.
     */
    public static void continueAfterBatchBegin() {
        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
        // EQUAL passes only where a fragment's depth matches what the mask shapes stored; pixels
        // left at the cleared 1 fail.
        Gdx.gl.glDepthFunc(GL20.GL_EQUAL);
    }


    /**
     * Draws what the batch holds under the mask, then turns the mask off. The batch stays open.
     */
    public static void end(Batch batch) {
        // Flushed before the depth test goes off, or the sprites still waiting in the batch would
        // be drawn unmasked.
        batch.flush();
        Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
    }
}
