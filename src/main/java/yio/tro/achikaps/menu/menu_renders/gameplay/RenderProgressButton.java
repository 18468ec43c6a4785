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
        super.renderSecondLayer(interfaceElement);
        ProgressButton progressButton = (ProgressButton) interfaceElement;
        float factor = progressButton.getFactor().get();
        if (factor < 0.5f) return;

        GraphicsYio.setBatchAlpha(batch, 0.25 * factor);
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), progressButton.getProgressRectangle());
        GraphicsYio.setBatchAlpha(batch, 1);
    }
}
