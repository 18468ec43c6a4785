/*
 * Draws a friendly-entity dialog: a shadow, a background and a border, then, once the dialog is
 * mostly visible, its text items, a relation bar, a euphoria bar, requested minerals and visible
 * buttons. `renderSecondLayer` copies the dialog, its factor, position and two bar items into
 * fields that the helpers read, and sets the batch and title font alpha for the whole body before
 * resetting both to 1. Each bar is a colour-filled indicator rectangle inside a bordered frame,
 * with vertical "serif" lines marking fractions of the frame's width. Bar colours depend on entity
 * state: euphoria turns red in crazy mode, and relation is green or red by sign.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.friendly_bases.FedButton;
import yio.tro.achikaps.menu.elements.gameplay.friendly_bases.FedEuphoriaItem;
import yio.tro.achikaps.menu.elements.gameplay.friendly_bases.FedRelationItem;
import yio.tro.achikaps.menu.elements.gameplay.friendly_bases.FedRequestItem;
import yio.tro.achikaps.menu.elements.gameplay.friendly_bases.FedTextItem;
import yio.tro.achikaps.menu.elements.gameplay.friendly_bases.FriendlyEntityDialog;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderFriendlyEntityDialog extends MenuRender{

    private FriendlyEntityDialog dialog;
    private TextureRegion background;
    private TextureRegion greenPixel;
    private TextureRegion redPixel;
    private TextureRegion pinkPixel;
    private RectangleYio pos;
    private float factor;
    private FedEuphoriaItem euphoriaItem;
    private FedRelationItem relationItem;


    /**
     * Red while the entity is in crazy mode, pink otherwise.
     */
    private TextureRegion getEuphoriaPixel() {
        if (dialog.entity.crazyMode) return redPixel;
        return pinkPixel;
    }


    /**
     * Green for a positive relation, red otherwise.
     */
    private TextureRegion getIndicatorPixel() {
        if (relationItem.positive) return greenPixel;
        return redPixel;
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), pos);
    }


    private void renderButtons() {
        GraphicsYio.setFontAlpha(dialog.bFont, factor);

        for (FedButton button : dialog.buttons) {
            // Hidden buttons are skipped entirely, with no border, text or overlay.
            if (!button.visible) continue;

            GraphicsYio.renderBorder(batch, getBlackPixel(), button.position);
            GraphicsYio.renderText(batch, dialog.bFont, button.textString, button.textPosition);

            if (button.isSelected()) {
                // The overlay alpha is 0.25 × factor × selectionFactor, then it goes back to the
                // dialog factor for the next button.
                GraphicsYio.setBatchAlpha(batch, 0.25 * factor * button.selectionFactor.get());
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), button.position);
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }

        GraphicsYio.setFontAlpha(dialog.bFont, 1);
    }


    private void renderEuphoriaItem() {
        GraphicsYio.drawByRectangle(batch, getEuphoriaPixel(), euphoriaItem.indicatorPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), euphoriaItem.viewPosition);
        // The serif marks the entity's current euphoria value as a fraction of the bar width.
        renderSerif(dialog.entity.euphoriaValue, euphoriaItem.viewPosition);
        GraphicsYio.renderText(batch, euphoriaItem.title);
    }


    private void renderInternals() {
        // Below a factor of 0.3 only the background and border show, so the contents do not appear
        // during early fade-in or late fade-out.
        if (factor < 0.3) return;

        renderTextItems();
        renderRelationItem();
        renderEuphoriaItem();
        renderRequestItems();
        renderButtons();
    }


    private void renderRelationItem() {
        GraphicsYio.drawByRectangle(batch, getIndicatorPixel(), relationItem.indicatorPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), relationItem.viewPosition);
        // The first serif marks the midpoint and the second marks the entity's relation value, so
        // the two can be compared by eye.
        renderSerif(0.5, relationItem.viewPosition);
        renderSerif(dialog.entity.relation, relationItem.viewPosition);
    }


    private void renderRequestItems() {
        for (FedRequestItem fedRequestItem : dialog.requestItems) {
            GraphicsYio.drawFromCenter(
                    batch,
                    GameRender.renderMineral.getHqTexture(fedRequestItem.mineralType),
                    fedRequestItem.iconPosition.x,
                    fedRequestItem.iconPosition.y,
                    fedRequestItem.iconRadius
            );
            // Request text is drawn with each item's own font, whose alpha is not adjusted here.
            fedRequestItem.font.draw(
                    batch,
                    fedRequestItem.textString,
                    fedRequestItem.textPosition.x,
                    fedRequestItem.textPosition.y
            );
        }
    }


    /**
     * Draws a vertical line spanning the full height at x + width × ratio. For a frame at x = 100
     * with width 200, a ratio of 0.75 puts the line at x = 250.
     */
    private void renderSerif(double ratio, RectangleYio viewPosition) {
        GraphicsYio.drawLine(
                batch,
                getBlackPixel(),
                viewPosition.x + viewPosition.width * ratio,
                viewPosition.y,
                viewPosition.x + ratio * viewPosition.width,
                viewPosition.y + viewPosition.height,
                GraphicsYio.borderThickness
                );
    }


    private void renderTextItems() {
        for (FedTextItem fedTextItem : dialog.textItems) {
            fedTextItem.font.draw(
                    batch,
                    fedTextItem.text,
                    fedTextItem.viewPosition.x,
                    fedTextItem.viewPosition.y
            );
        }
    }


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("pixels/green_pixel.png", false);
        pinkPixel = GraphicsYio.loadTextureRegion("pixels/pink.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        dialog = (FriendlyEntityDialog) element;
        factor = dialog.getFactor().get();
        pos = dialog.viewPosition;
        relationItem = dialog.relationItem;
        euphoriaItem = dialog.euphoriaItem;

        // The shadow is drawn with the factor before the batch alpha is changed.
        renderShadow(batch, pos, factor);
        GraphicsYio.setBatchAlpha(batch, factor);
        GraphicsYio.setFontAlpha(dialog.titleFont, factor);

        renderBackground();
        renderBorder();
        renderInternals();

        // Both alphas are restored so later renders are unaffected.
        GraphicsYio.setBatchAlpha(batch, 1);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
