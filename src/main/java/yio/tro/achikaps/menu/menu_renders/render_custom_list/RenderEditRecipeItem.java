/*
 * Draws a recipe-editing row as a run of mineral icons, each with a dark circular highlight while
 * selected. It loads no textures; the icons come from the mineral render's high quality textures.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.elements.customizable_list.EditRecipeItem;
import yio.tro.achikaps.menu.elements.customizable_list.EriIcon;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderEditRecipeItem extends AbstractRenderCustomListItem {


    private EditRecipeItem editRecipeItem;


    /**
     * Highlight alpha is the list alpha times the selection alpha, so 0.8 and 0.5 give 0.4; the
     * batch goes back to the list alpha afterwards.
     */
    private void renderSelection(EriIcon icon) {
        if (!icon.selectionEngineYio.isSelected()) return;

        CustomizableListYio customizableListYio = editRecipeItem.customizableListYio;
        float alpha = customizableListYio.getAlpha() * icon.selectionEngineYio.getAlpha();

        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByCircle(batch, getBlackPixel(), icon.position);

        GraphicsYio.setBatchAlpha(batch, customizableListYio.getAlpha());
    }


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        editRecipeItem = (EditRecipeItem) item;

        for (EriIcon icon : editRecipeItem.icons) {
            // The icon is placed by viewPosition, while its highlight uses position.
            GraphicsYio.drawByCircle(batch, GameRender.renderMineral.getHqTexture(icon.mineralType), icon.viewPosition);
            renderSelection(icon);
        }
    }
}
