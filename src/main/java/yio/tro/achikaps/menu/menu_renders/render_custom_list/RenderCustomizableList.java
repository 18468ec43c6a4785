/*
 * Draws a customizable list in the second layer: shadow, background, items clipped to a mask, then
 * a border. An embedded list skips shadow, background and border, so only its items are drawn.
 * Each item is drawn by the render returned from its own getRender(). renderSecondLayer fills the
 * alpha, viewPosition and embedded fields first, and the helper methods read them.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.CustomizableListYio;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Masking;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderCustomizableList extends MenuRender {


    private float alpha;
    private CustomizableListYio customizableListYio;
    private TextureRegion backgroundTexture;
    private RectangleYio viewPosition;
    private boolean embedded;
    private ShapeRenderer shapeRenderer;


    /**
     * A list with its own background texture uses it; otherwise the default loaded in loadTextures
     * is used.
     */
    private TextureRegion getBackgroundTexture() {
        if (customizableListYio.hasCustomBackground()) {
            return customizableListYio.customBackgroundTexture;
        }

        return backgroundTexture;
    }


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        customizableListYio = (CustomizableListYio) element;
        alpha = customizableListYio.getAlpha();
        viewPosition = customizableListYio.viewPosition;
        embedded = customizableListYio.embedded;

        // The shadow comes first so it sits under the background.
        renderShadow();

        GraphicsYio.setBatchAlpha(batch, alpha);
        renderBackground();

        renderItems();

        // Item renders set their own batch alpha, so the list alpha is applied again before the
        // border.
        GraphicsYio.setBatchAlpha(batch, alpha);
        renderBorder();

        // Reset to 1 so following elements are not faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    private void renderShadow() {
        if (embedded) return;
        renderShadow(batch, viewPosition, alpha);
    }


    /**
     * Ends the sprite batch, fills maskPosition with the shape renderer to define the clip area,
     * then restarts the batch and continues masking, so items only show inside that rectangle.
     */
    private void renderItems() {
        // The batch is ended so the shape renderer can draw the mask without the two interleaving.
        batch.end();

        // items are clipped to the list's mask area
        Masking.begin();

        shapeRenderer = getGameView().shapeRenderer;
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Uses the menu camera so the mask rectangle lines up with menu coordinates.
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);

        shapeRenderer.rect(
                customizableListYio.maskPosition.x,
                customizableListYio.maskPosition.y,
                customizableListYio.maskPosition.width,
                customizableListYio.maskPosition.height
        );

        shapeRenderer.end();

        batch.begin();
        Masking.continueAfterBatchBegin();
        for (AbstractCustomListItem abstractCustomListItem : customizableListYio.items) {
            // Items outside the visible part of the list are skipped.
            if (!abstractCustomListItem.isCurrentlyVisible()) continue;
            abstractCustomListItem.getRender().renderItem(abstractCustomListItem);
        }
        Masking.end(batch);
    }


    private void renderBackground() {
        if (embedded) return;
        GraphicsYio.drawByRectangle(batch, getBackgroundTexture(), viewPosition);
    }


    private void renderBorder() {
        if (embedded) return;
        GraphicsYio.renderBorder(batch, getBlackPixel(), viewPosition);
    }
}
