/*
 * Shows a centered heading in a list row 7% of screen height tall. setTitle changes the text and
 * refreshes its size. onPositionChanged centers the text from that size, and move places it each
 * frame. Clicks and long taps do nothing.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class TitleListItem extends AbstractCustomListItem{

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
        return GraphicsYio.height * 0.07f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderTitleListItem;
    }


    @Override
    protected void move() {
        moveRenderableTextByDefault(title);
    }


    @Override
    protected void onPositionChanged() {
        // Centers the text horizontally; for a row 600 wide and text 200 wide, delta.x is 200.
        // Vertically it uses half the row height plus half the text height.
        title.delta.x = (float) (getWidth() / 2 - title.width / 2);
        title.delta.y = (float) (getHeight() / 2 + title.height / 2);
    }


    @Override
    protected void onClicked() {

    }


    @Override
    protected void onLongTapped() {

    }


    public void setTitle(String title) {
        this.title.setString(title);
        // The width and height used for centering come from these metrics.
        this.title.updateMetrics();
    }
}
