/*
 * Draws a build button in the second layer: its own texture, a black border, and its name inset
 * from the top-left corner. In the third layer it adds a dark tint while the selection factor is
 * positive. The text offset is computed once at construction from the screen width, so later width
 * changes do not move it.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.BuildButton;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderBuildButton extends MenuRender {

    TextureRegion blackPixel;
    float textOffset;


    public RenderBuildButton() {
        // The offset is 2% of the screen width; on a 1080-pixel-wide screen the name sits 21.6
        // pixels in from the left edge and down from the top edge.
        textOffset = 0.02f * GraphicsYio.width;
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegionByName("pixels/black_pixel.png", false);

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        BuildButton buildButton = (BuildButton) element;

        GraphicsYio.drawByRectangle(batch, buildButton.textureRegion, buildButton.viewPosition);
        GraphicsYio.renderBorder(buildButton.viewPosition, batch, blackPixel);

        // The font's y is the top of the text, so subtracting the offset from the rectangle's top
        // edge keeps the name inside the button.
        Fonts.gameFont.draw(
                batch,
                buildButton.getName(),
                buildButton.viewPosition.x + textOffset,
                buildButton.viewPosition.y + buildButton.viewPosition.height - textOffset
        );

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        BuildButton buildButton = (BuildButton) element;

        // The tint covers the whole view rectangle and reaches 0.7 alpha at a selection factor of
        // 1; a factor of 0 draws nothing.
        if (buildButton.selectionFactor.get() > 0) {
            GraphicsYio.setBatchAlpha(batch, 0.7 * buildButton.selectionFactor.get());
            GraphicsYio.drawByRectangle(batch, blackPixel, buildButton.viewPosition);
            GraphicsYio.setBatchAlpha(batch, 1);
        }

    }
}
