/*
 * Draws a friendly entity dialog in the second layer: a shadow, the background and border, and,
 * once the factor reaches 0.3, text items, a relation bar, mineral request rows and buttons.
 * renderSecondLayer reads the dialog, its factor f, its view position and its relation item into
 * fields that every helper uses. Batch alpha and the title and button font alphas follow f and are
 * set back to 1 afterwards. The relation bar is filled green or red according to
 * relationItem.positive. It carries two vertical marks: a fixed one at its middle and one at the
 * entity's relation value.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedRelationItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedRequestItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FedTextItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderFriendlyEntityDialog extends MenuRender {

    private FriendlyEntityDialog dialog;
    private float f;
    private RectangleYio pos;
    private TextureRegion background;
    private FedRelationItem relationItem;
    private TextureRegion greenPixel;
    private TextureRegion redPixel;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("pixels/green_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        dialog = (FriendlyEntityDialog) element;
        f = dialog.getFactor().get();
        pos = dialog.viewPosition;
        relationItem = dialog.relationItem;

        // The shadow is drawn before batch alpha is set, and it receives f directly to handle its
        // own fade.
        renderShadow(batch, pos, f);

        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.setFontAlpha(dialog.titleFont, f);

        renderBackground();
        renderBorder();
        renderInternals();

        GraphicsYio.setBatchAlpha(batch, 1);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), pos);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    private void renderInternals() {
        // Below 0.3 only the frame fades in. The contents appear all at once when f crosses 0.3
        // and then keep fading with the batch alpha.
        if (f < 0.3) return;

        renderTextItems();
        renderRelationItem();
        renderRequestItems();
        renderButtons();
    }


    private void renderButtons() {
        GraphicsYio.setFontAlpha(dialog.bFont, f);

        for (FedButton button : dialog.buttons) {
            // A hidden button is skipped entirely: no border, no text and no selection overlay.
            if (!button.visible) continue;

            GraphicsYio.renderBorder(batch, getBlackPixel(), button.position);
            GraphicsYio.renderText(dialog.bFont, batch, button.textString, button.textPosition);

            if (button.isSelected()) {
                // Selection alpha is f times selectionFactor times 0.25, then returns to f so
                // later buttons keep the dialog's fade.
                GraphicsYio.setBatchAlpha(batch, f * button.selectionFactor.get() * 0.25);
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), button.position);
                GraphicsYio.setBatchAlpha(batch, f);
            }
        }

        GraphicsYio.setFontAlpha(dialog.bFont, 1);
    }


    private void renderRequestItems() {
        for (FedRequestItem requestItem : dialog.requestItems) {
            GraphicsYio.drawFromCenter(
                    batch,
                    GameRender.renderMineral.getMineralTexture(requestItem.mineralType),
                    requestItem.iconPosition.x,
                    requestItem.iconPosition.y,
                    requestItem.iconRadius
            );

            requestItem.font.draw(batch, requestItem.textString, requestItem.textPosition.x, requestItem.textPosition.y);
        }
    }


    private void renderRelationItem() {
        // The colour fill goes first and the border second, so the border stays visible over the
        // fill.
        GraphicsYio.drawByRectangle(batch, getIndicatorPixel(), relationItem.indicatorPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), relationItem.viewPosition);

        // The fixed middle mark gives the relation mark a reference point to compare against.
        renderSerifOnRelationItem(0.5);
        renderSerifOnRelationItem(dialog.entity.relation);
    }


    /**
     * xPos is a fraction of the bar width. For a bar at x = 100 with width 200, an xPos of 0.75
     * draws a vertical line at x = 250 over the bar's full height. The value is not clamped here,
     * so anything outside 0 to 1 lands outside the bar.
     */
    private void renderSerifOnRelationItem(double xPos) {
        RectangleYio viewPos = relationItem.viewPosition;
        GraphicsYio.drawLine(
                batch,
                getBlackPixel(),
                viewPos.x + viewPos.width * xPos,
                viewPos.y,
                viewPos.x + viewPos.width * xPos,
                viewPos.y + viewPos.height,
                GraphicsYio.borderThickness
        );
    }


    private TextureRegion getIndicatorPixel() {
        return relationItem.positive ? greenPixel : redPixel;
    }


    private void renderTextItems() {
        for (FedTextItem textItem : dialog.textItems) {
            textItem.font.draw(batch, textItem.text, textItem.viewPosition.x, textItem.viewPosition.y);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
