/*
 * Draws a trade price element in the second layer: its title text, then a coin icon, both faded by
 * the element's alpha.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.TradePriceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderTradePriceElement extends MenuRender {


    private float alpha;
    private TradePriceElement tpElement;
    private TextureRegion coinTexture;


    @Override
    public void loadTextures() {
        coinTexture = GraphicsYio.loadTextureRegion("game/minerals/coin.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        tpElement = (TradePriceElement) element;
        // Read once per frame and shared by the text and the icon.
        alpha = tpElement.getAlpha();

        // The text call takes the alpha directly, so the batch alpha only needs setting afterwards
        // for the coin.
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), tpElement.title, alpha);

        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByCircle(batch, coinTexture, tpElement.iconPosition);
        // Reset to 1 so later renders are not faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
