/*
 * One cell of the dialog's request grid, with a mineral icon on the left and the requested amount
 * right-aligned. The dialog takes items from its pool, where reset restores defaults, then sets
 * font, delta, size, mineral type and value. updateMetrics turns these into icon and text offsets,
 * which move adds to the cell's screen position each frame.
 */
package yio.tro.achikaps.menu.elements.gameplay.friendly_bases;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class FedRequestItem implements ReusableYio {

    FriendlyEntityDialog dialog;
    public RectangleYio viewPosition; // actual, on screen
    PointYio delta; // from view position of entity dialog
    public int mineralType;
    public int requestValue;
    public PointYio iconPosition;
    public PointYio textPosition;
    public BitmapFont font;
    public String textString;
    public float iconRadius;
    /**
     * The measured size of textString in font, refreshed only by updateMetrics.
     */
    float textWidth, textHeight;
    PointYio iconDelta, textDelta;


    public FedRequestItem(FriendlyEntityDialog dialog) {
        this.dialog = dialog;
        viewPosition = new RectangleYio();
        delta = new PointYio();
        iconPosition = new PointYio();
        textPosition = new PointYio();
        iconDelta = new PointYio();
        textDelta = new PointYio();
    }


    private void updateIconPosition() {
        iconPosition.x = viewPosition.x + iconDelta.x;
        iconPosition.y = viewPosition.y + iconDelta.y;
    }


    private void updateTextPosition() {
        textPosition.x = viewPosition.x + textDelta.x;
        textPosition.y = viewPosition.y + textDelta.y;
    }


    private void updateViewPosition() {
        viewPosition.x = dialog.viewPosition.x + delta.x;
        viewPosition.y = dialog.viewPosition.y + delta.y;
    }


    void move() {
        updateViewPosition();
        updateIconPosition();
        updateTextPosition();
    }


    @Override
    public void reset() {
        viewPosition.reset();
        delta.reset();
        iconPosition.reset();
        textPosition.reset();
        mineralType = -1;
        requestValue = -1;
        textString = null;
        // The icon radius is set only here, and updateMetrics uses it as the icon's inset from the
        // left edge.
        iconRadius = GraphicsYio.width * 0.02f;
        font = null;
    }


    public void setDelta(double x, double y) {
        delta.set(x, y);
    }


    public void setFont(BitmapFont font) {
        this.font = font;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public void setRequestValue(int requestValue) {
        this.requestValue = requestValue;
        // The text is rebuilt here, but its measured size and right alignment change only when
        // updateMetrics runs again.
        textString = "" + requestValue;
    }


    public void setSize(double w, double h) {
        viewPosition.width = (float) w;
        viewPosition.height = (float) h;
    }


    /**
     * Requires font, text and size to be set first. The text is right-aligned: a 100-wide cell
     * with 30-wide text gives textDelta.x = 70. The icon centre sits iconRadius in from the left,
     * halfway up the cell.
     */
    public void updateMetrics() {
        textWidth = GraphicsYio.getTextWidth(font, textString);
        textHeight = GraphicsYio.getTextHeight(font, textString);

        textDelta.x = viewPosition.width - textWidth;
        textDelta.y = viewPosition.height / 2 + textHeight / 2;

        iconDelta.x = iconRadius;
        iconDelta.y = viewPosition.height / 2;
    }
}
