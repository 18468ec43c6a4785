/*
 * Draws a notification in the third layer: a shadow around its view rectangle, the background over
 * it, then the message text, all faded by the element's factor. The shadow comes first so the
 * background lands on top of it. Batch alpha is restored to 1 before the text, which takes alpha
 * as an argument.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.NotificationElement;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderNotificationElement extends MenuRender {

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
        NotificationElement element = (NotificationElement) interfaceElement;
        float alpha = element.getFactor().get();
        renderShadow(batch, element.viewPosition, alpha);
        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, backgroundTexture, element.viewPosition);
        GraphicsYio.setBatchAlpha(batch, 1);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), element.message, alpha);
    }
}
