/*
 * Fills the render slot for empty rows with methods that do nothing, so the list can still call
 * loadTextures and renderItem on them.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;

/**
 * An empty row is a gap: nothing is drawn.
 */
public class RenderEmptyListItem extends AbstractRenderCustomListItem {


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem item) {

    }
}
