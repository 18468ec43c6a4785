/*
 * Builds on the normal button render and overlays black on the rectangle that
 * ProgressButton.getProgressRectangle returns, with strength tied to the appear factor.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.ProgressButton;
import yio.tro.achikaps.menu.menu_renders.RenderButton;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Draws the button as usual, then darkens its progress part.
 */
public class RenderProgressButton extends RenderButton {


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        ProgressButton progressButton = (ProgressButton) interfaceElement;
        float factor = progressButton.getFactor().get();
        // The bar is built without a texture, so it is drawn as a faint strip instead.
        if (progressButton.textureRegion != null) {
            super.renderSecondLayer(interfaceElement);
        } else if (factor > 0) {
            // The factor is capped at 1, so the strip never goes above alpha 0.1.
            GraphicsYio.setBatchAlpha(batch, 0.1 * Math.min(factor, 1));
            GraphicsYio.drawByRectangle(batch, getBlackPixel(), progressButton.viewPosition);
            GraphicsYio.setBatchAlpha(batch, 1);
        }
        // The dark progress part shows only once the button is half shown; at factor 0.5 it is
        // drawn at alpha 0.125, at 1 at 0.25.
        if (factor < 0.5f) return;

        GraphicsYio.setBatchAlpha(batch, 0.25 * factor);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), progressButton.getProgressRectangle());
        GraphicsYio.setBatchAlpha(batch, 1);
    }
}
