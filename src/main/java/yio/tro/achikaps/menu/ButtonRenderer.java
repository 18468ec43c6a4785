/*
 * Renders a ButtonYio's text into an off-screen frame buffer and gives the resulting texture to
 * the button. renderButton sets the offset for the font size, wraps the lines with parseText, and
 * draws the background and black lines. The single SpriteBatch and Matrix4 are reused across
 * calls, so rendering must happen on the libGDX GL thread, one call at a time.
 */
package yio.tro.achikaps.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.StringTokenizer;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.stuff.FrameBufferYio;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Draws a text button's lines onto a new texture of the button's size. The fonts used here are
 * flipped, and the frame buffer comes out upside down, so the region is taken as it is and the y
 * values below count from the top of the button.
 */
public class ButtonRenderer {

    private final SpriteBatch batch;
    private final TextureRegion background;
    private final TextureRegion grayBackground;
    private final Matrix4 matrix;
    /**
     * Half the font size in pixels. renderButton sets it and parseText reads it, so wrapping after
     * a render at another size uses that size's margin.
     */
    float horizontalOffset;


    public ButtonRenderer() {
        batch = new SpriteBatch();
        matrix = new Matrix4();
        background = GraphicsYio.loadTextureRegion("pixels/white_pixel.png", false);
        grayBackground = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
        resetHorizontalOffset();
    }


    private static float getLineHeight(int fontSize) {
        return 1.2f * fontSize;
    }


    private static float getHorizontalOffset(int fontSize) {
        // Example: font size 20 gives a 10-pixel margin on each side.
        return 0.5f * fontSize;
    }


    /**
     * Wraps every line to the screen width less the horizontal offsets.
     */
    public ArrayList<String> parseText(ArrayList<String> source, BitmapFont font) {
        return parseText(source, font, GraphicsYio.width, false);
    }


    /**
     * Splits the lines at spaces so that none is wider than maxWidth. With exactWidth false the
     * horizontal offsets of both sides are taken off maxWidth first. A word wider than the limit
     * keeps a line of its own.
     */
    public ArrayList<String> parseText(ArrayList<String> source, BitmapFont font, double maxWidth, boolean exactWidth) {
        double limit = maxWidth;
        if (!exactWidth) {
            // Example: maxWidth 200 with an offset of 10 leaves a limit of 180.
            limit -= 2 * horizontalOffset;
        }

        ArrayList<String> result = new ArrayList<>();
        for (String line : source) {
            // Blank lines and lines already within the limit pass through unchanged, spaces
            // included.
            if (line.trim().length() == 0 || GraphicsYio.getTextWidth(font, line) <= limit) {
                result.add(line);
                continue;
            }

            StringBuilder current = new StringBuilder();
            // Runs of spaces between words collapse to one, since StringTokenizer returns no empty
            // tokens.
            StringTokenizer tokenizer = new StringTokenizer(line, " ");
            while (tokenizer.hasMoreTokens()) {
                String word = tokenizer.nextToken();
                // The first word of a line is always taken, even when it alone exceeds the limit.
                if (current.length() == 0) {
                    current.append(word);
                    continue;
                }
                String candidate = current + " " + word;
                if (GraphicsYio.getTextWidth(font, candidate) <= limit) {
                    current.append(" ").append(word);
                } else {
                    result.add(current.toString());
                    current = new StringBuilder(word);
                }
            }
            if (current.length() > 0) {
                result.add(current.toString());
            }
        }
        return result;
    }


    public void renderButton(ButtonYio buttonYio) {
        renderButton(buttonYio, Fonts.buttonFont, Fonts.FONT_SIZE);
    }


    /**
     * The font must be flipped. The block of lines is centred vertically, each line is centred or
     * starts at the horizontal offset, as the button asks. The offset stays set for this font size
     * until resetHorizontalOffset.
     */
    public void renderButton(ButtonYio buttonYio, BitmapFont font, int fontSize) {
        horizontalOffset = getHorizontalOffset(fontSize);
        // Clamped to at least 1 so a zero-size button still gets a one-pixel buffer.
        int width = Math.max(1, (int) buttonYio.position.width);
        int height = Math.max(1, (int) buttonYio.position.height);
        // Wrapped to the button's width rather than the screen's, less both side margins.
        ArrayList<String> lines = parseText(buttonYio.text, font, width, false);

        // RGB565 has no alpha channel, so the resulting texture is fully opaque.
        FrameBufferYio frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, width, height, false);
        frameBuffer.begin();
        matrix.setToOrtho2D(0, 0, width, height);
        batch.setProjectionMatrix(matrix);
        batch.begin();

        TextureRegion bck = buttonYio.isGrayBackgroundForced() ? grayBackground : background;
        batch.draw(bck, 0, 0, width, height);

        // The colour is copied because the font object outlives this call and is restored after
        // drawing in black.
        Color previousColor = new Color(font.getColor());
        font.setColor(Color.BLACK);
        float lineHeight = getLineHeight(fontSize);
        // Example: height 100 with two lines of 24 gives a top of 26, so the block spans 26 to 74.
        float top = (height - lines.size() * lineHeight) / 2;
        // Centres the cap height in each line's band: line height 24 and cap height 14 give a
        // shift of 5.
        float capShift = (lineHeight - font.getCapHeight()) / 2;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            float x = horizontalOffset;
            if (buttonYio.centerText) {
                // A line wider than the button gets a negative x and is clipped on both sides.
                x = (width - GraphicsYio.getTextWidth(font, line)) / 2;
            }
            // Line i sits i line heights below top, for example at 26 and then 50 in the two-line
            // case.
            font.draw(batch, line, x, top + i * lineHeight + capShift);
        }
        font.setColor(previousColor);

        batch.end();
        frameBuffer.end();

        Texture texture = frameBuffer.getColorBufferTexture();
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        if (buttonYio.textureRegion != null) {
            // The button's old texture is disposed before it is replaced, so re-rendering a button
            // frees the previous GPU texture.
            buttonYio.textureRegion.getTexture().dispose();
        }
        buttonYio.textureRegion = new TextureRegion(texture);
        frameBuffer.dispose();
    }


    public void resetHorizontalOffset() {
        // Restores the margin for the default font size, which the screen-width parseText overload
        // then uses.
        horizontalOffset = getHorizontalOffset(Fonts.FONT_SIZE);
    }
}
