/*
 * Draws a TitleListItem the same way as the other text rows: its title at the list alpha, then the
 * selection shade when the row is selected.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.TitleListItem;

public class RenderTitleListItem extends AbstractRenderCustomListItem {


    private TitleListItem titleListItem;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        titleListItem = (TitleListItem) item;

        renderTextOptimized(titleListItem.title, getAlpha(titleListItem));
        renderDefaultSelection(titleListItem);
    }
}
