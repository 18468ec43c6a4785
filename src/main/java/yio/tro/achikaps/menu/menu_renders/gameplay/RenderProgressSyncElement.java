/*
 * All drawing happens in the second layer: shadow, background and borders for the panel and its
 * code display, then the title texts, then each keypad button through renderButton. The appear
 * factor is read once per call into the alpha field, and renderButton reads that field.
 * renderButton therefore only works right when renderSecondLayer has just set alpha.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.progress_sync.ProgressSyncElement;
import yio.tro.achikaps.menu.elements.progress_sync.PseButton;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Draws the progress sync panel: background, title, the code display and the round keypad.
 */
public class RenderProgressSyncElement extends MenuRender {

    private TextureRegion backgroundTexture;
    private TextureRegion buttonTexture;
    /**
     * Shared between renderSecondLayer and renderButton; overwritten on every call of
     * renderSecondLayer.
     */
    private float alpha;


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
        buttonTexture = GraphicsYio.loadTextureRegion("menu/slider/black_circle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        ProgressSyncElement element = (ProgressSyncElement) interfaceElement;
        alpha = element.getFactor().get();
        if (alpha == 0) return;

        renderShadow(batch, element.viewPosition, alpha);
        GraphicsYio.setBatchAlpha(batch, alpha);
        GraphicsYio.drawByRectangle(batch, backgroundTexture, element.viewPosition);
        GraphicsYio.renderBorder(batch, getBlackPixel(), element.viewPosition);
        // The display gets only a border, drawn over the panel's background.
        GraphicsYio.renderBorder(batch, getBlackPixel(), element.display.position);
        GraphicsYio.setBatchAlpha(batch, 1);

        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), element.title, alpha);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), element.display.title, alpha);
        // Buttons come after the panel text, so their circles and digits sit on top.
        for (PseButton button : element.buttons) {
            renderButton(button);
        }
    }


    private void renderButton(PseButton button) {
        // The circle stays faint so the dark digit reads on it.
        GraphicsYio.setBatchAlpha(batch, 0.15 * alpha);
        GraphicsYio.drawByCircle(batch, buttonTexture, button.position);
        // A selected button gets a second pass of the same circle, stronger as the selection fades
        // in; with panel alpha 1 and selection alpha 0.5 the extra layer is 0.15, so the circle
        // looks darker.
        if (button.selectionEngineYio.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, 0.3 * alpha * button.selectionEngineYio.getAlpha());
            GraphicsYio.drawByCircle(batch, buttonTexture, button.position);
        }
        // The digit is drawn with full batch alpha, and the panel alpha is passed to it directly.
        GraphicsYio.setBatchAlpha(batch, 1);
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), button.title, alpha);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
