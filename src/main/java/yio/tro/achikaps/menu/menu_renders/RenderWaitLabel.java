/*
 * Draws a WaitLabel in the second layer: a gray box at the label's position, a black border around
 * it, then its title text at textPosition in the label's own font. The order matters, since each
 * step draws over the one before it.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.WaitLabel;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderWaitLabel extends MenuRender{

    private TextureRegion backgroundPixel;
    private WaitLabel waitLabel;


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, backgroundPixel, waitLabel.getPosition());
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getBlackPixel(), waitLabel.getPosition());
    }


    private void renderTitle() {
        waitLabel.font.draw(batch, waitLabel.title, waitLabel.textPosition.x, waitLabel.textPosition.y);
    }


    @Override
    public void loadTextures() {
        // Loaded once; it fills the label's whole rectangle in renderBackground.
        backgroundPixel = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        waitLabel = (WaitLabel) element;

        renderBackground();
        renderBorder();
        renderTitle();
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
