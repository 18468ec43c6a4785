/*
 * Draws the dialog for editing the recipes list. It draws a shadow, then the background and border
 * at the dialog's fade factor, then the title, then the recipe items with their mineral icons,
 * then the buttons; each item, mineral and button gets black shading while it is selected.
 * renderSecondLayer stores the dialog and its factor in fields, and the helper methods read those
 * fields during the same call. Batch alpha goes back to 1 at the end.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.EditRecipesListDialog;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.ErdButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.ErldItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_recipes_list.ErldMineralPoint;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderEditRecipesListDialog extends MenuRender {

    private EditRecipesListDialog dialog;
    private float factor;
    private TextureRegion background;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        dialog = (EditRecipesListDialog) element;
        factor = dialog.getFactor().get();

        // The shadow comes before the batch alpha is set to the factor, because it takes the
        // factor as its own argument.
        renderShadow(batch, dialog.viewPosition, factor);

        GraphicsYio.setBatchAlpha(batch, factor);
        GraphicsYio.drawByRectangle(batch, background, dialog.viewPosition);
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, dialog.viewPosition);

        renderTitle();
        renderItems();
        renderButtons();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderButtons() {
        // The font alpha is set once for all buttons and reset to 1 after the loop.
        GraphicsYio.setFontAlpha(dialog.bFont, factor);
        for (ErdButton button : dialog.buttons) {
            GraphicsYio.renderBorder(batch, getBlackPixel(), button.position);
            GraphicsYio.renderText(dialog.bFont, batch, button.textString, button.textPosition);

            if (button.isSelected()) {
                // Shading is 0.25 times the selection factor times the dialog factor: with a
                // dialog factor of 1 and a selection factor of 0.8 it is 0.2.
                GraphicsYio.setBatchAlpha(batch, factor * button.selectionFactor.get() * 0.25);
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), button.position);
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }
        GraphicsYio.setFontAlpha(dialog.bFont, 1);
    }


    private void renderItems() {
        for (ErldItem item : dialog.items) {
            GraphicsYio.renderBorder(batch, getGameView().blackPixel, item.position);

            for (ErldMineralPoint mineralPoint : item.mineralPoints) {
                renderSingleMineralPoint(mineralPoint);
            }

            if (item.isSelected()) {
                // Item shading is capped at 0.4 and never goes above the dialog fade: with factor
                // 0.3 and selection 1, alpha is min(0.3, 0.4), which is 0.3.
                GraphicsYio.setBatchAlpha(batch, Math.min(factor, 0.4 * item.selectionFactor.get()));
                GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, item.position);
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }
    }


    private void renderSingleMineralPoint(ErldMineralPoint mineralPoint) {
        // Mineral icons are 0.03 of the screen width in size, while their shading below uses 0.05,
        // so the shading extends past the icon.
        GraphicsYio.drawFromCenter(
                batch,
                GameRender.renderMineral.getMineralTexture(mineralPoint.mineralType),
                mineralPoint.position.x,
                mineralPoint.position.y,
                0.03f * GraphicsYio.width
        );

        if (mineralPoint.isSelected()) {
            // Same cap as the items: the lower of the dialog factor and 0.4 times the point's
            // select factor.
            GraphicsYio.setBatchAlpha(batch, Math.min(factor, 0.4 * mineralPoint.selectFactor.get()));
            GraphicsYio.drawFromCenter(
                    batch, getGameView().blackPixel,
                    mineralPoint.position.x,
                    mineralPoint.position.y,
                    0.05f * GraphicsYio.width
            );
            GraphicsYio.setBatchAlpha(batch, factor);
        }
    }


    private void renderTitle() {
        GraphicsYio.setFontAlpha(dialog.titleFont, factor);

        // The title is drawn straight through the font at the title position, with its alpha set
        // to the dialog factor and reset to 1 afterwards.
        dialog.titleFont.draw(batch, dialog.titleText, dialog.titlePosition.x, dialog.titlePosition.y);

        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
