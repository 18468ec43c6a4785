/*
 * Defines a single-line list row that carries a lookup key, uses the game font and draws through
 * the shared single-list-item render. Its height, centring and tap reaction are set through
 * setters after construction. onPositionChanged recentres the title each time the row is laid out,
 * and a tap is forwarded to the reaction if one was set.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * General text row with a key and an optional click reaction. The title may be centred.
 */
public class ScrollListItem extends AbstractSingleLineItem {

    public String key;
    double height;
    boolean centered;
    SliReaction clickReaction;


    @Override
    protected void initialize() {
        super.initialize();
        key = null;
        // Default row height is 7% of the screen height. setHeight overrides it, and getHeight
        // returns the stored value on every call.
        height = GraphicsYio.height * 0.07f;
        centered = false;
        clickReaction = null;
    }


    @Override
    protected BitmapFont getTitleFont() {
        return Fonts.gameFont;
    }


    @Override
    protected double getHeight() {
        return height;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderSingleListItem;
    }


    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();
        // Centring overwrites the horizontal offset the parent just set. For example, a row 500
        // wide with a title 200 wide gives an offset of 150.
        if (centered) {
            title.delta.x = (float) (getWidth() / 2 - title.width / 2);
        }
    }


    @Override
    protected void onClicked() {
        // Rows without a reaction ignore taps.
        if (clickReaction == null) return;
        clickReaction.apply(this);
    }


    public void setHeight(double height) {
        this.height = height;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public void setCentered(boolean centered) {
        this.centered = centered;
    }


    public void setClickReaction(SliReaction clickReaction) {
        this.clickReaction = clickReaction;
    }
}
