/*
 * Displays a single left-aligned title in a tall list row, 12% of screen height. setTitle changes
 * the text and move places it by default each frame. Clicks and long taps do nothing.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class SampleListItem extends AbstractCustomListItem {

    public RenderableTextYio title;


    @Override
    protected void initialize() {
        title = new RenderableTextYio();
        title.setFont(Fonts.gameFont);
    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return GraphicsYio.height * 0.12f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderSampleListItem;
    }


    @Override
    protected void onPositionChanged() {
        // Indents the title by 4% of screen width and centers it vertically using title.height.
        title.delta.x = GraphicsYio.width * 0.04f;
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    @Override
    protected void onClicked() {

    }


    @Override
    protected void onLongTapped() {

    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
    }


    public void setTitle(String string) {
        title.setString(string);
        // onPositionChanged reads title.height, so the metrics must be updated whenever the text
        // changes.
        title.updateMetrics();
    }
}
