/*
 * Draws a timer label in the second layer: an optional semi-transparent underlay rectangle, then
 * the timer text in the game font at the label's view position.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.Fonts;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.TimerLabelElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderTimerLabel extends MenuRender {


    private TextureRegion gbPixel;
    private TimerLabelElement timerLabelElement;


    @Override
    public void loadTextures() {
        gbPixel = GraphicsYio.loadTextureRegion("game/gb_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        timerLabelElement = (TimerLabelElement) element;
        // Nothing is drawn while the element's factor is below 0.5, so the label appears all at
        // once halfway through its animation rather than fading in.
        if (timerLabelElement.getFactor().get() < 0.5) return;

        if (timerLabelElement.isUnderlayEnabled()) {
            // Underlay alpha is 0.6 times underlayFactor; the reset to 1 afterwards keeps the text
            // fully opaque.
            GraphicsYio.setBatchAlpha(batch, 0.6 * timerLabelElement.underlayFactor.get());
            GraphicsYio.drawByRectangle(batch, gbPixel, timerLabelElement.underlayPosition);
            GraphicsYio.setBatchAlpha(batch, 1);
        }

        Fonts.gameFont.draw(batch, timerLabelElement.getTimerTextString(), timerLabelElement.viewPosition.x, timerLabelElement.viewPosition.y);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
