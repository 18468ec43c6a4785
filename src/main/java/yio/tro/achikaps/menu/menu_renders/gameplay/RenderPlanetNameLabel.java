/*
 * Draws a planet's name label in the second layer only: a translucent underlay rectangle, then the
 * label's text in the game font at the coordinates the label gives, both faded by its appear
 * factor.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.PlanetNameLabel;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderPlanetNameLabel extends MenuRender {

    private TextureRegion underlayTexture;


    @Override
    public void loadTextures() {
        underlayTexture = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        PlanetNameLabel label = (PlanetNameLabel) interfaceElement;
        float factor = label.getFactor().get();
        if (factor == 0) return;

        // The underlay never passes 80% opacity; at factor 0.5 it is drawn at 0.4.
        GraphicsYio.setBatchAlpha(batch, 0.8 * factor);
        GraphicsYio.drawByRectangle(batch, underlayTexture, label.underlayPosition);
        GraphicsYio.setBatchAlpha(batch, 1);

        // The shared game font's alpha changes for this one draw and goes back to 1 at once, so
        // other text drawn with Fonts.gameFont stays opaque.
        GraphicsYio.setFontAlpha(Fonts.gameFont, factor);
        Fonts.gameFont.draw(batch, label.getText(), label.getTextX(), label.getTextY());
        GraphicsYio.setFontAlpha(Fonts.gameFont, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
