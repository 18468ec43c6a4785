/*
 * Draws a SwitchButton on the second layer. An optional dark underlay is drawn at 0.6 of the
 * button's factor. Next comes the pause icon when the button's state is true, or the play icon
 * otherwise, at the factor's alpha. While the button is touched, a selection overlay is added
 * through renderButton. The batch alpha is reset to 1 at the end.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.SwitchButton;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderSwitchButton extends MenuRender {

    private SwitchButton switchButton;
    private TextureRegion gbPixel;
    private TextureRegion playIcon;
    private TextureRegion pauseIcon;


    private void checkToShowUnderlay() {
        if (!switchButton.underlayEnabled) return;

        // The underlay fades with the button, for example at alpha 0.3 when the factor is 0.5.
        GraphicsYio.setBatchAlpha(batch, 0.6*switchButton.getFactor().get());
        GraphicsYio.drawByRectangle(batch, gbPixel, switchButton.viewPosition);
    }


    private TextureRegion getTexture(SwitchButton switchButton) {
        switchButton.getSwitchType();

        // Only the state flag decides the icon: true shows pause, false shows play.
        if (switchButton.state) {
            return pauseIcon;
        }

        return playIcon;
    }


    @Override
    public void loadTextures() {
        playIcon = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu/play.png", true);
        pauseIcon = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu/pause.png", true);
        gbPixel = GraphicsYio.loadTextureRegion("game/gb_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        this.switchButton = (SwitchButton) element;

        checkToShowUnderlay();

        GraphicsYio.setBatchAlpha(batch, this.switchButton.getFactor().get());
        GraphicsYio.drawByRectangle(batch, getTexture(this.switchButton), this.switchButton.viewPosition);

        // The selection overlay is drawn over the icon and only while the button is being touched.
        if (switchButton.isCurrentlyTouched()) renderButton.renderButtonSelection(switchButton, switchButton.viewPosition);

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
