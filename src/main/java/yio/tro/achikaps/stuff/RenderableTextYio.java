/*
 * Callers set font and string, call updateMetrics, then place position and call updateBounds,
 * since bounds and centering read the stored width and height.
 */
package yio.tro.achikaps.stuff;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A line of text with its font and place. position is where the font draws it: the left end of
 * the top of the text. delta is an offset owners keep for placing it relative to something else.
 */
public class RenderableTextYio {

    public BitmapFont font;
    public String string;
    public PointYio position;
    public PointYio delta;
    public float width;
    public float height;
    public RectangleYio bounds;


    public RenderableTextYio() {
        font = null;
        string = "";
        position = new PointYio();
        delta = new PointYio();
        width = 0;
        height = 0;
        bounds = new RectangleYio();
    }


    public void setFont(BitmapFont font) {
        this.font = font;
    }


    public void setString(String string) {
        this.string = string;
    }


    /**
     * Measures width and height of the string in the current font.
     */
    public void updateMetrics() {
        width = GraphicsYio.getTextWidth(font, string);
        height = GraphicsYio.getTextHeight(font, string);
    }


    public void updateBounds() {
        // position is the top edge, so the box reaches down by height: position (10, 50) with
        // height 20 gives a box from y 30 to 50.
        bounds.set(position.x, position.y - height, width, height);
    }


    public void centerVertical(RectangleYio rectangleYio) {
        // Puts the middle of the text on the middle of the rectangle: y 100, height 50 and text
        // height 20 give 135, so the text spans 115 to 135.
        position.y = rectangleYio.y + rectangleYio.height / 2 + height / 2;
    }


    public void centerHorizontal(RectangleYio rectangleYio) {
        // Example: x 0, width 100 and text width 30 give x 35.
        position.x = rectangleYio.x + rectangleYio.width / 2 - width / 2;
    }
}
