/*
 * Draws any AbstractSingleLineItem row as its single title at the list alpha, with the default
 * selection shade laid over it afterwards.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractSingleLineItem;

public class RenderSingleListItem extends AbstractRenderCustomListItem {


    private AbstractSingleLineItem abstractSingleLineItem;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        // The field only holds the row being drawn and is reassigned on every call.
        abstractSingleLineItem = (AbstractSingleLineItem) item;

        renderTextOptimized(abstractSingleLineItem.title, getAlpha(abstractSingleLineItem));
        renderDefaultSelection(abstractSingleLineItem);
    }
}
