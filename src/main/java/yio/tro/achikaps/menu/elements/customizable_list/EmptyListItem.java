/*
 * Fills a list slot at the default width and 3% of screen height with nothing to show or handle.
 * Every callback is empty, so it acts only as a gap between rows, drawn by its own render.
 */
package yio.tro.achikaps.menu.elements.customizable_list;

import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.menu.menu_renders.render_custom_list.AbstractRenderCustomListItem;
import yio.tro.achikaps.stuff.GraphicsYio;

public class EmptyListItem extends AbstractCustomListItem{
    @Override
    protected void initialize() {

    }


    @Override
    protected double getWidth() {
        return getDefaultWidth();
    }


    @Override
    protected double getHeight() {
        return GraphicsYio.height * 0.03f;
    }


    @Override
    public AbstractRenderCustomListItem getRender() {
        return MenuRender.renderEmptyListItem;
    }


    @Override
    protected void move() {

    }


    @Override
    protected void onPositionChanged() {

    }


    @Override
    protected void onClicked() {

    }


    @Override
    protected void onLongTapped() {

    }
}
