/*
 * Draws a mineral row: title text, the mineral's high quality icon, then the shared selection
 * highlight. loadTextures is empty because the icon comes from the mineral render.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.MiListItem;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderMiListItem extends AbstractRenderCustomListItem {


    private MiListItem miListItem;


    private void renderIcon() {
        GraphicsYio.drawByCircle(
                batch,
                GameRender.renderMineral.getHqTexture(miListItem.mineralType),
                miListItem.iconPosition
        );
    }


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        miListItem = (MiListItem) item;

        renderTextOptimized(miListItem.title, getAlpha(miListItem));
        renderIcon();
        // Selection is drawn last so it covers both the text and the icon.
        renderDefaultSelection(miListItem);
    }
}
