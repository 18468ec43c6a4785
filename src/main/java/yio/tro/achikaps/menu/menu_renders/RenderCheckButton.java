/*
 * Draws CheckButtonYio elements, all in the second layer. It fades the whole control by its appear
 * factor and draws, in order, a translucent touch mark, a thick separator border, the title text
 * and the checked-state texture. renderSecondLayer stores the element and its factor in fields
 * before calling the helpers, which all read those fields. Batch and font alpha are put back to
 * full at the end.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderCheckButton extends MenuRender{

    TextureRegion backgroundTexture;
    TextureRegion activeTexture, blackPixel;
    private CheckButtonYio checkButton;
    private TextureRegion separatorTexture;
    /**
     * Appear factor of the element being drawn, set at the start of renderSecondLayer and read by
     * every helper.
     */
    private float factor;


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, separatorTexture, checkButton.viewPosition, GraphicsYio.borderThickness * 1.4f);
    }


    private void renderDebug() {
        GraphicsYio.drawByRectangle(batch, backgroundTexture, checkButton.viewPosition);
    }


    private void renderSelection() {
        // Skipped at exactly zero; otherwise alpha is the smaller of selection and appear factor,
        // so the checked mark fades with the control.
        if (checkButton.selectionFactor.get() == 0) return;

        GraphicsYio.setBatchAlpha(batch, Math.min(checkButton.selectionFactor.get(), factor));
        GraphicsYio.drawByRectangle(batch, activeTexture, checkButton.viewPosition);
    }


    private void renderTitle() {
        if (checkButton.title == null) return;

        // Title alpha is the factor squared: 0.5 gives 0.25, so the text fades faster than the
        // rest. Font alpha is then reset to 1 because the font object belongs to the element.
        GraphicsYio.setFontAlpha(checkButton.font, factor * factor);
        checkButton.font.draw(
                batch, checkButton.title,
                checkButton.titlePosition.x,
                checkButton.titlePosition.y
        );
        GraphicsYio.setFontAlpha(checkButton.font, 1.0);
    }


    private void renderTouchPosition() {
        if (checkButton.getViewFactor().get() <= 0) return;
        // Drawn at one fifth of the view factor, then alpha is reset to full. That reset is why
        // updateAlpha has to run after this call.
        GraphicsYio.setBatchAlpha(batch, checkButton.getViewFactor().get() * 0.2);
        GraphicsYio.drawByRectangle(batch, blackPixel, checkButton.getTouchPosition());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void updateAlpha() {
        // At full factor the batch already has alpha 1 from renderTouchPosition, so nothing needs
        // setting.
        if (factor == 1) return;

        GraphicsYio.setBatchAlpha(batch, factor);
    }


    @Override
    public void loadTextures() {
        backgroundTexture = GraphicsYio.loadTextureRegion("menu/check_button/chk_bck.png", false);
        activeTexture = GraphicsYio.loadTextureRegion("menu/check_button/chk_active.png", true);
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        separatorTexture = GraphicsYio.loadTextureRegion("menu/separator.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        // The cast fails with ClassCastException for any other element type. Both fields must be
        // set before the helper calls below.
        checkButton = (CheckButtonYio) interfaceElement;
        factor = checkButton.getFactor().get();

        renderTouchPosition();
        updateAlpha();
        renderBorder();
        renderTitle();
        renderSelection();

        // Restores full alpha because updateAlpha and renderSelection leave the batch faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
