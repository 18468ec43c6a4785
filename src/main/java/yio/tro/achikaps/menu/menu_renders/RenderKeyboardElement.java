/*
 * Draws the custom keyboard in the third layer, in this order: the panel background, the text
 * field with its border, each key with its border and centered label, and last the typed text.
 * Everything fades with the element's factor. Batch alpha and font alpha are reset to 1 after use
 * so other renderers are not affected. keyboardElement and alpha are fields only so renderKeys can
 * read them, so renderThirdLayer must set both before calling it.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.keyboard.KeyboardElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderKeyboardElement extends MenuRender {

    private TextureRegion backgroundTexture;
    private KeyboardElement keyboardElement;
    private float alpha;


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
        keyboardElement = (KeyboardElement) interfaceElement;
        alpha = keyboardElement.getFactor().get();

        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, backgroundTexture, keyboardElement.viewPosition);
        GraphicsYio.drawByRectangle(batch, backgroundTexture, keyboardElement.textPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), keyboardElement.textPosition);
        renderKeys();
        GraphicsYio.setBatchAlpha(batch, 1);
        // Batch alpha is reset first; the text gets the element's alpha as an argument instead.
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), keyboardElement.text, alpha);
    }


    private void renderKeys() {
        BitmapFont font = Fonts.gameFont;
        GraphicsYio.setFontAlpha(font, alpha);
        // keys and keyPositions are read with the same index, so both lists must match in length
        // and order.
        for (int i = 0; i < keyboardElement.keys.size(); i++) {
            RectangleYio keyPosition = keyboardElement.keyPositions.get(i);
            String key = keyboardElement.keys.get(i);
            // The pressed key gets a black fill at 30% of the current alpha, and alpha then
            // returns to the element's value for the border and label.
            if (i == keyboardElement.pressedKeyIndex) {
                GraphicsYio.setBatchAlpha(batch, 0.3 * alpha);
                GraphicsYio.drawByRectangle(batch, getBlackPixel(), keyPosition);
                GraphicsYio.setBatchAlpha(batch, alpha);
            }
            GraphicsYio.renderBorder(batch, getBlackPixel(), keyPosition);
            float textWidth = GraphicsYio.getTextWidth(font, key);
            float textHeight = GraphicsYio.getTextHeight(font, key);
            // BitmapFont.draw takes y as the top of the text, so adding half the text height to
            // the key's center centers it: a key at y 100 with height 60 and 20-px text draws at y
            // 140.
            font.draw(batch, key, keyPosition.x + keyPosition.width / 2 - textWidth / 2, keyPosition.y + keyPosition.height / 2 + textHeight / 2);
        }
        GraphicsYio.setFontAlpha(font, 1);
    }
}
