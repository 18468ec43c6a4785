/*
 * Draws a price tag: a square mineral icon at the element's view position with the price text
 * beside it, both faded by the element's appear factor while it is below 1. The icon comes from
 * the mineral type through getTexture. The shared batch and font alpha are restored to 1
 * afterwards so that other elements draw opaque. The text is offset right by getTextDelta and up
 * by getTextHeight from the icon's corner.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.PriceElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderPriceElement extends MenuRender {


    TextureRegion goldMineral;
    TextureRegion quadMineral;
    TextureRegion foodMineral;
    TextureRegion meatMineral;
    TextureRegion chewingGumMineral;
    Color c;


    @Override
    public void loadTextures() {
        goldMineral = GraphicsYio.loadTextureRegionByName("game/minerals/gold_mineral.png", true);
        quadMineral = GraphicsYio.loadTextureRegionByName("game/minerals/quad_mineral.png", true);
        foodMineral = GraphicsYio.loadTextureRegionByName("game/minerals/food_mineral.png", true);
        chewingGumMineral = GraphicsYio.loadTextureRegionByName("game/minerals/chewing_gum_mineral.png", true);
        meatMineral = GraphicsYio.loadTextureRegionByName("game/minerals/meat_mineral.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        PriceElement priceElement = (PriceElement) element;

        // Alpha is changed only while fading, so at full factor no state changes. The check is
        // repeated after drawing, using the same factor, to undo exactly what was set here.
        if (priceElement.getFactor().get() < 1) {
            GraphicsYio.setBatchAlpha(batch, priceElement.getFactor().get());
            GraphicsYio.setFontAlpha(Fonts.gameFont, priceElement.getFactor().get());
        }

        // batch.draw takes the lower-left corner and a size, so the icon is a getIconSize square
        // extending up and to the right of the view position.
        batch.draw(
                getTexture(priceElement),
                priceElement.getViewPosition().x,
                priceElement.getViewPosition().y,
                priceElement.getIconSize(),
                priceElement.getIconSize()
        );

        Fonts.gameFont.draw(
                batch,
                priceElement.getPrice(),
                priceElement.getViewPosition().x + priceElement.getTextDelta(),
                priceElement.getViewPosition().y + priceElement.getTextHeight()
        );

        if (priceElement.getFactor().get() < 1) {
            GraphicsYio.setBatchAlpha(batch, 1);
            GraphicsYio.setFontAlpha(Fonts.gameFont, 1);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    private TextureRegion getTexture(PriceElement priceElement) {
        // Mapping: 0 gold, 1 quad, 3 meat, 4 food, 5 chewing gum; this renderer has no fake unit
        // texture. An unlisted value writes a line to standard output on every frame it is drawn.
        switch (priceElement.getMineralType()) {
            default:
                System.out.println("RenderPriceElement.getTexture(): Missing texture");
                // unknown types fall back to the gold texture
            case 0:
                return goldMineral;
            case 1:
                return quadMineral;
            case 4:
                return foodMineral;
            case 5:
                return chewingGumMineral;
            case 3:
                return meatMineral;
        }
    }

}
