/*
 * Draws the how-to-make-mineral panel in the second layer only. It draws a shadow, a background
 * and a border at the element's view position, then the mineral picture from
 * GameRender.renderMineral.getHqTexture, then a round bullet for each item, all faded by the
 * element's appear factor. loadTextures must run before rendering, since both textures are set
 * there. The texts are drawn last, after the batch alpha is back at 1, and each takes the alpha as
 * its own argument.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.how_to_make_mineral.HowToMakeMineralElement;
import yio.tro.achikaps.menu.elements.gameplay.how_to_make_mineral.HtmmItem;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderHowToMakeMineralElement extends MenuRender {

    private TextureRegion backgroundTexture;
    private TextureRegion bulletTexture;


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
        bulletTexture = GraphicsYio.loadTextureRegion("menu/slider/black_circle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        HowToMakeMineralElement element = (HowToMakeMineralElement) interfaceElement;
        float alpha = element.getFactor().get();
        // A fully hidden panel skips all drawing, including the shadow.
        if (alpha == 0) return;

        renderShadow(batch, element.viewPosition, alpha);
        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, backgroundTexture, element.viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), element.viewPosition);
        GraphicsYio.drawByCircle(batch, GameRender.renderMineral.getHqTexture(element.mineralType), element.iconPosition);
        for (HtmmItem item : element.items) {
            GraphicsYio.drawByCircle(batch, bulletTexture, item.iconPosition);
        }
        // Full batch alpha is restored before the text pass so it doesn't carry over to what is
        // drawn next.
        GraphicsYio.setBatchAlpha(batch, 1);

        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), element.name, alpha);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), element.hint, alpha);
        for (HtmmItem item : element.items) {
            GraphicsYio.renderTextOptimized(batch, getBlackPixel(), item.title, alpha);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
