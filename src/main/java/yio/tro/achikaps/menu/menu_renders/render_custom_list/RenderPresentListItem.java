/*
 * Draws a present row: title, mineral icon, a state icon that fades with stateFactor, optional
 * absent text, then the shared selection highlight. The list factor stored in alpha drives the
 * state icon and the absent text.
 */
package yio.tro.achikaps.menu.menu_renders.render_custom_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.customizable_list.AbstractCustomListItem;
import yio.tro.achikaps.menu.elements.customizable_list.PresentListItem;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderPresentListItem extends AbstractRenderCustomListItem{


    private PresentListItem presentListItem;
    private float alpha;
    private TextureRegion stateTexture;


    @Override
    public void loadTextures() {
        stateTexture = GraphicsYio.loadTextureRegion("menu/v_icon.png", true);
    }


    @Override
    public void renderItem(AbstractCustomListItem item) {
        presentListItem = (PresentListItem) item;
        // Used by the state icon and absent text; the title takes its alpha from getAlpha instead.
        alpha = presentListItem.customizableListYio.getFactor().get();

        renderTextOptimized(presentListItem.title, getAlpha(presentListItem));
        renderIcon();
        renderState();
        renderAbsentText();
        renderDefaultSelection(presentListItem);
    }


    private void renderAbsentText() {
        if (!presentListItem.absentActive) return;

        // The font's alpha is set for this text and put back to 1 afterwards, so later text using
        // the same font is not faded.
        GraphicsYio.setFontAlpha(presentListItem.absentText.font, alpha);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), presentListItem.absentText, alpha);
        GraphicsYio.setFontAlpha(presentListItem.absentText.font, 1);
    }


    private void renderState() {
        // Skipped when the factor is 0; otherwise drawn at list alpha times the factor, so 1 and
        // 0.25 give 0.25, and the batch returns to list alpha.
        if (presentListItem.stateFactor.get() == 0) return;

        GraphicsYio.setBatchAlpha(batch, alpha * presentListItem.stateFactor.get());
        GraphicsYio.drawByCircle(batch, stateTexture, presentListItem.statePosition);
        GraphicsYio.setBatchAlpha(batch, alpha);
    }


    private void renderIcon() {
        GraphicsYio.drawByCircle(
                batch,
                GameRender.renderMineral.getHqTexture(presentListItem.mineralType),
                presentListItem.iconPosition
        );
    }
}
