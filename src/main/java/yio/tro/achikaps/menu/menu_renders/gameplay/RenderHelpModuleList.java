/*
 * Draws a help list element in its second layer: a shadow, a faded background with a border, then
 * its text-and-icon items drawn inside a masking pass. renderSecondLayer stores the element and
 * its view rectangle in fields that renderItems and renderSingleItem read, so those helpers only
 * work after it has run in the same frame. The element's factor fades the frame, while its
 * internalAlphaFactor fades the items.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.module_list.HelpModuleListElement;
import yio.tro.achikaps.menu.elements.gameplay.module_list.MleItem;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Masking;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderHelpModuleList extends MenuRender{

    private ShapeRenderer shapeRenderer;
    private TextureRegion background;
    private HelpModuleListElement helpModuleListElement;
    private RectangleYio pos;
    /**
     * Once renderItems runs this is the same rectangle object as pos, because it is assigned
     * rather than copied.
     */
    private RectangleYio mask;

    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement touchable) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement touchable) {
        helpModuleListElement = (HelpModuleListElement) touchable;
        pos = helpModuleListElement.getViewPosition();

        renderShadow(batch, pos, helpModuleListElement.getFactor().get());
        GraphicsYio.setBatchAlpha(batch, helpModuleListElement.getFactor().get());
        GraphicsYio.drawByRectangle(batch, background, pos);
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, pos);

        renderItems();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderItems() {
        // When the items are fully faded out, the whole masking pass is skipped and the batch is
        // left running for the caller.
        if (helpModuleListElement.internalAlphaFactor.get() == 0) return;

        // The sprite batch is ended before the shape renderer starts, since libGDX cannot have
        // both drawing at once. It is begun again before the items are drawn.
        batch.end();
        Masking.begin();

        shapeRenderer = getGameView().shapeRenderer;
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);

        // The filled rectangle drawn between Masking.begin and continueAfterBatchBegin is the
        // element's own view rectangle, which is the area the masked item drawing below works
        // against.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        mask = pos;
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);
        shapeRenderer.end();

        batch.begin();
        Masking.continueAfterBatchBegin();

        GraphicsYio.setFontAlpha(helpModuleListElement.font, helpModuleListElement.internalAlphaFactor.get());
        for (MleItem mleItem : helpModuleListElement.items) {
            renderSingleItem(mleItem);
        }
        GraphicsYio.setFontAlpha(helpModuleListElement.font, 1);

        Masking.end(batch);
    }


    private void renderSingleItem(MleItem mleItem) {
        if (!mleItem.isVisible()) return;

        helpModuleListElement.font.draw(batch, mleItem.text, mleItem.textPosition.x, mleItem.textPosition.y);
        // The icon size passed here is 0.4 × itemHeight, for example 40 for an item height of 100.
        GraphicsYio.drawFromCenter(
                batch,
                MenuRender.renderBuildQueue.getPlanetTexture(mleItem.planetType),
                mleItem.iconPosition.x,
                mleItem.iconPosition.y,
                0.4f * helpModuleListElement.itemHeight
        );

        if (mleItem.isSelected()) {
            // The darkening overlay uses 0.4 × selectionFactor, so a selectionFactor of 0.5 gives
            // 0.2. Afterwards the batch alpha returns to internalAlphaFactor for the next item.
            GraphicsYio.setBatchAlpha(batch, 0.4 * mleItem.selectionFactor.get());
            GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, mleItem.position);
            GraphicsYio.setBatchAlpha(batch, helpModuleListElement.internalAlphaFactor.get());
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement touchable) {

    }
}
