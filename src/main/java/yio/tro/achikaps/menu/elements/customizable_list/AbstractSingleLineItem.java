/*
 * Base for list items that show one line of text. initialize creates the title in the font the
 * subclass chooses, and onPositionChanged sets its offset inside the item. move then places the
 * title through moveRenderableTextByDefault.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public abstract class AbstractSingleLineItem extends AbstractCustomListItem{


    public RenderableTextYio title;


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(getTitleFont());
    }


    protected abstract BitmapFont getTitleFont();


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    protected void onPositionChanged() {
        title.delta.x = 0.04f * GraphicsYio.width;
        // The vertical offset is half the item height plus half the text height. For example, an
        // item height of 100 and a text height of 20 give 60.
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    /**
     * Metrics are refreshed after the string changes, so the title height read in
     * onPositionChanged matches the new text.
     */
    public void setTitle(String titleString) {
        title.setString(titleString);
        title.updateMetrics();
    }
}
