/*
 * Draws a SampleListItem as its title text at the list alpha, then the default selection shade,
 * which therefore lies over the text.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.SampleListItem;

public class RenderSampleListItem extends AbstractRenderCustomListItem {


    private SampleListItem sampleListItem;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        // Only SampleListItem rows may reach this render; any other type throws
        // ClassCastException.
        sampleListItem = (SampleListItem) item;

        renderTextOptimized(sampleListItem.title, getAlpha(sampleListItem));
        renderDefaultSelection(sampleListItem);
    }
}
