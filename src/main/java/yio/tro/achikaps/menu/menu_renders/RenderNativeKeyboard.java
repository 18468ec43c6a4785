/*
 * Draws the native-keyboard input box in the third layer: a translucent black overlay across the w
 * by h area from the origin, then the box background and border, then the text. Everything scales
 * with the element's factor. Batch alpha is back at 1 before the text, which takes alpha as an
 * argument.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.keyboard_native.NativeKeyboardElement;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderNativeKeyboard extends MenuRender {

    private TextureRegion backgroundTexture;


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {
        NativeKeyboardElement element = (NativeKeyboardElement) interfaceElement;
        float alpha = element.getFactor().get();

        // dims everything above the field
        GraphicsYio.setBatchAlpha(batch, 0.4 * alpha);
        // At factor 1 the overlay is black at 40% opacity; at factor 0.5 it drops to 20%.
        batch.draw(getBlackPixel(), 0, 0, w, h);
        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, backgroundTexture, element.viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), element.viewPosition);
        GraphicsYio.setBatchAlpha(batch, 1);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), element.text, alpha);
    }
}
