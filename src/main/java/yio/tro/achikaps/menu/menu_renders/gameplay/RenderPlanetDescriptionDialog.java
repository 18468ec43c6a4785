/*
 * Renders a planet description dialog in its second layer, fading everything with the dialog's
 * factor. It draws the shadow, background, border, planet icon, title and then the multi-line body
 * text. renderSecondLayer stores the dialog in a field that each private helper reads, so the
 * helpers depend on being called from it, and the fixed call order decides what is drawn on top.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.PlanetDescriptionDialog;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderPlanetDescriptionDialog extends MenuRender{

    private TextureRegion background;
    private PlanetDescriptionDialog dialog;
    private float currentY;

    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement touchable) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement touchable) {
        dialog = (PlanetDescriptionDialog) touchable;
        renderShadow(batch, dialog.getPosition(), dialog.getFactor().get());
        GraphicsYio.setBatchAlpha(batch, dialog.getFactor().get());

        renderBackground();
        renderBorder();
        renderIcon();
        renderTitle();
        renderText();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderText() {
        // Body text is held back until the fade factor reaches 0.8, so it only shows near the end
        // of the appear animation, while the title fades in from the start.
        if (dialog.getFactor().get() < 0.8) return;

        GraphicsYio.setFontAlpha(dialog.textFont, dialog.getFactor().get());
        // Lines run downward from textPosition.y by textLineHeight each: with y at 500 and a line
        // height of 30, three lines sit at 500, 470 and 440.
        currentY = dialog.textPosition.y;
        for (String line : dialog.text) {
            dialog.textFont.draw(batch, line, dialog.textPosition.x, currentY);
            currentY -= dialog.textLineHeight;
        }
        // Font alpha goes back to 1 so that later drawing with this font is not left faded.
        GraphicsYio.setFontAlpha(dialog.textFont, 1);
    }


    private void renderTitle() {
        GraphicsYio.setFontAlpha(dialog.titleFont, dialog.getFactor().get());
        dialog.titleFont.draw(batch, dialog.title, dialog.titlePosition.x, dialog.titlePosition.y);
        GraphicsYio.setFontAlpha(dialog.titleFont, 1);
    }


    private void renderIcon() {
        GraphicsYio.drawFromCenter(
                batch,
                MenuRender.renderBuildQueue.getPlanetTexture(dialog.planetType),
                dialog.iconPosition.x,
                dialog.iconPosition.y,
                dialog.iconRadius
        );
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, dialog.getPosition());
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, dialog.getPosition());
    }


    @Override
    public void renderThirdLayer(InterfaceElement touchable) {

    }
}
