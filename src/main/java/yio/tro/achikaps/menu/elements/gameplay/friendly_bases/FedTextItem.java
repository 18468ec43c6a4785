/*
 * A pooled line of dialog text, positioned at a delta from a given rectangle's corner. Its chained
 * setters let the dialog build an item in one expression, and the key lets the dialog find the
 * item again later.
 */
package yio.tro.achikaps.menu.elements.gameplay.friendly_bases;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;
import yio.tro.achikaps.stuff.object_pool.ReusableYio;

public class FedTextItem implements ReusableYio {

    public String text;
    public BitmapFont font;
    public String key;

    public PointYio delta;
    public PointYio viewPosition; // position is view position


    public FedTextItem() {
        delta = new PointYio();
        viewPosition = new PointYio();
    }


    @Override
    public void reset() {
        text = null;
        font = null;
        // The key gets a non-null default because the dialog's lookup by key calls equals on every
        // item's key.
        key = "-";

        delta.reset();
        viewPosition.reset();
    }


    public FedTextItem setDelta(double x, double y) {
        delta.set(x, y);
        return this;
    }


    public FedTextItem setFont(BitmapFont font) {
        this.font = font;
        return this;
    }


    public FedTextItem setKey(String key) {
        this.key = key;
        return this;
    }


    public FedTextItem setText(String text) {
        this.text = text;
        return this;
    }


    /**
     * Only the x and y of the given rectangle are used.
     */
    public void updateViewPosition(RectangleYio viewPosition) {
        this.viewPosition.x = viewPosition.x + delta.x;
        this.viewPosition.y = viewPosition.y + delta.y;
    }
}
