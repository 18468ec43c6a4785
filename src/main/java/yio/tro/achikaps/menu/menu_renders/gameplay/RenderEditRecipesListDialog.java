/*
 * Draws an edit-recipes-list dialog on the second render layer: a shadow, a background panel with
 * a border, a title, one bordered box per item holding mineral icons, and bordered text buttons.
 * Each frame `renderSecondLayer` casts the element and stores it and its fade factor in fields,
 * and the private helpers read them from there. The batch alpha follows that factor for the whole
 * dialog and is reset to 1 at the end. Selected parts get a dark overlay whose alpha grows with
 * their own selection factor, and after each overlay the alpha drops back to the dialog factor.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list.EditRecipesListDialog;
import yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list.ErdButton;
import yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list.ErldItem;
import yio.tro.achikaps.menu.elements.gameplay.edit_recipes_list.ErldMineralPoint;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderEditRecipesListDialog extends MenuRender{


    private TextureRegion background;
    private EditRecipesListDialog dialog;
    /**
     * Fade factor of the dialog for the current frame. It is set before any helper runs and serves
     * as the base alpha for the batch and the fonts.
     */
    private float factor;


    private void renderButtons() {
        // The button font fades with the dialog and is set back to opaque after the loop, so later
        // users of the same font object are not left faded.
        GraphicsYio.setFontAlpha(dialog.bFont, factor);

        for (ErdButton button : dialog.buttons) {
            GraphicsYio.renderBorder(batch, getBlackPixel(), button.position);
            GraphicsYio.renderText(batch, dialog.bFont, button.textString, button.textPosition);

            if (button.isSelected()) {
                // The overlay alpha is 0.25 × factor × selectionFactor. For example, a fully shown
                // dialog with a selection factor of 0.6 gives 0.15.
                GraphicsYio.setBatchAlpha(batch, 0.25 * factor * button.selectionFactor.get());
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), button.position);
                // Restores the dialog alpha so the next button's border and text are not drawn at
                // overlay strength.
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }

        GraphicsYio.setFontAlpha(dialog.bFont, 1);
    }


    private void renderItems() {
        for (ErldItem erldItem : dialog.items) {
            GraphicsYio.renderBorder(batch, getBlackPixel(), erldItem.position);

            for (ErldMineralPoint mineralPoint : erldItem.mineralPoints) {
                renderSingleMineralPoint(mineralPoint);
            }

            if (erldItem.isSelected()) {
                // The min keeps the highlight no stronger than the dialog itself while fading.
                // With factor 0.3 and a full selection, min(0.3, 0.4) gives 0.3.
                GraphicsYio.setBatchAlpha(batch, Math.min(factor, 0.4 * erldItem.selectionFactor.get()));
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), erldItem.position);
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }
    }


    private void renderSingleMineralPoint(ErldMineralPoint mineralPoint) {
        // The icon size is tied to screen width (3%), so icons scale with the display rather than
        // with the item box.
        GraphicsYio.drawFromCenter(
                batch,
                GameRender.renderMineral.getHqTexture(mineralPoint.mineralType),
                mineralPoint.position.x,
                mineralPoint.position.y,
                GraphicsYio.width * 0.03f
        );

        if (mineralPoint.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, Math.min(factor, 0.4 * mineralPoint.selectFactor.get()));
            // The highlight square uses 5% of width, larger than the 3% icon, so it covers the
            // icon with a margin.
            GraphicsYio.drawFromCenter(
                    batch,
                    getBlackPixel(),
                    mineralPoint.position.x,
                    mineralPoint.position.y,
                    GraphicsYio.width * 0.05f
                    );
            GraphicsYio.setBatchAlpha(batch, factor);
        }
    }


    private void renderTitle() {
        GraphicsYio.setFontAlpha(dialog.titleFont, factor);
        dialog.titleFont.draw(batch, dialog.titleText, dialog.titlePosition.x, dialog.titlePosition.y);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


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

        // The shadow is drawn before the batch alpha is set, with the factor passed in directly.
        renderShadow(batch, dialog.viewPosition, factor);

        GraphicsYio.setBatchAlpha(batch, factor);
        GraphicsYio.drawByRectangle(batch, background, dialog.viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), dialog.viewPosition);
        renderTitle();
        renderItems();
        renderButtons();
        // Resets the alpha so renders that follow are not faded by this dialog.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
