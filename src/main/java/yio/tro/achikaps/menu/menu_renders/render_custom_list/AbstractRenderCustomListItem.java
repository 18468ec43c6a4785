/*
 * Gives the list row renders shared helpers: the row alpha comes from the owning customizable
 * list, text goes through GraphicsYio with the black pixel, and a shade marks a selected row.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

/**
 * Draws one kind of list row. RenderCustomizableList calls renderItem for each visible row while
 * the list's mask is active, so the layer methods of MenuRender stay unused.
 */
public abstract class AbstractRenderCustomListItem extends MenuRender {


    public abstract void renderItem(AbstractCustomListItem item);


    /**
     * Every row uses its list's alpha, so all rows fade in and out together.
     */
    protected float getAlpha(AbstractCustomListItem item) {
        return item.customizableListYio.getAlpha();
    }


    /**
     * Saves subclasses from passing the batch and the black pixel themselves.
     */
    protected void renderTextOptimized(RenderableTextYio renderableTextYio, float alpha) {
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), renderableTextYio, alpha);
    }


    /**
     * Darkens a selected row by up to 30%, then sets the batch back to the list alpha.
     */
    protected void renderDefaultSelection(AbstractCustomListItem item) {
        // Unselected rows leave the batch alpha untouched.
        if (!item.selectionEngineYio.isSelected()) return;

        float alpha = getAlpha(item);
        // With list alpha 0.5 and selection alpha 1, the shade is drawn at 0.15; while the
        // selection fades, it scales down with it.
        GraphicsYio.setBatchAlpha(batch, 0.3 * alpha * item.selectionEngineYio.getAlpha());
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), item.viewPosition);
        GraphicsYio.setBatchAlpha(batch, alpha);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
