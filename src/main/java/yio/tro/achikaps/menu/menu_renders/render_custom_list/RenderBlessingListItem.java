/*
 * Draws one blessing row of a customizable list: a faint dark backdrop, a green tint when the
 * blessing is activated, an opaque left line, the title and each description line. Every part uses
 * the list's factor as its alpha base.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.BlessingListItem;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class RenderBlessingListItem extends AbstractRenderCustomListItem {


    private TextureRegion greenPixel;
    private BlessingListItem blessingListItem;
    private float alpha;


    @Override
    public void loadTextures() {
        greenPixel = GraphicsYio.loadTextureRegion("pixels/green_pixel.png", false);
    }


    /**
     * The green tint is 30% of the list alpha and appears only for activated blessings; it leaves
     * the batch at that alpha, which renderItem overwrites next.
     */
    private void checkToRenderActivation() {
        if (!blessingListItem.blessingItem.isActivated()) return;

        GraphicsYio.setBatchAlpha(batch, 0.3 * alpha);
        GraphicsYio.drawByRectangle(batch, greenPixel, blessingListItem.internalPosition);
    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        blessingListItem = (BlessingListItem) item;
        alpha = blessingListItem.customizableListYio.getFactor().get();

        // At a list alpha of 1 the backdrop is 5% black, a barely visible darkening.
        GraphicsYio.setBatchAlpha(batch, 0.05 * alpha);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), blessingListItem.internalPosition);

        checkToRenderActivation();

        // Restores full list alpha after the backdrop and the possible tint lowered it.
        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), blessingListItem.leftLine);

        renderTextOptimized(blessingListItem.title, alpha);

        for (RenderableTextYio renderableTextYio : blessingListItem.description) {
            renderTextOptimized(renderableTextYio, alpha);
        }
    }
}
