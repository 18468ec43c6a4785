/*
 * Draws the quick construction panel in its second layer: a background faded by the panel's
 * factor, a black line along its top edge, the title, and a planet-texture button for each visible
 * QcButton with a selection overlay. renderSecondLayer stores the panel and its position in fields
 * that the helpers read, so the helpers are only valid after it has run. No shadow is drawn for
 * this panel.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.quick_construction.QcButton;
import yio.tro.achikaps.menu.elements.gameplay.quick_construction.QuickConstructionPanel;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderQuickConstructionPanel extends MenuRender{

    private TextureRegion background;
    private RectangleYio pos;
    private QuickConstructionPanel quickConstructionPanel;

    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement touchable) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement touchable) {
        quickConstructionPanel = (QuickConstructionPanel) touchable;
        pos = quickConstructionPanel.getPosition();

        GraphicsYio.setBatchAlpha(batch, quickConstructionPanel.getFactor().get());
        renderBackground();
        renderTopLine();
        renderTitle();
        renderButtons();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderButtons() {
        for (QcButton qcButton : quickConstructionPanel.qcButtons) {
            // Hidden buttons are skipped entirely, including their selection overlay.
            if (!qcButton.visible) continue;

            GraphicsYio.drawByRectangle(batch, MenuRender.renderBuildQueue.getPlanetTexture(qcButton.planetType), qcButton.position);

            if (qcButton.isSelected()) {
                renderButtonSelection(qcButton);
            }
        }
    }

    private void renderButtonSelection(QcButton qcButton) {
        // The overlay alpha is 0.5 × selectFactor, for example 0.25 halfway through the selection.
        // The batch alpha is then set to 1.
        GraphicsYio.setBatchAlpha(batch, 0.5 * qcButton.selectFactor.get());
        GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, qcButton.position);
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTitle() {
        // The title font follows the panel's fade and is reset to 1 afterwards so the font is not
        // left translucent for later drawing.
        GraphicsYio.setFontAlpha(quickConstructionPanel.titleFont, quickConstructionPanel.getFactor().get());
        quickConstructionPanel.titleFont.draw(
                batch,
                quickConstructionPanel.title,
                quickConstructionPanel.titlePosition.x,
                quickConstructionPanel.titlePosition.y
        );
        GraphicsYio.setFontAlpha(quickConstructionPanel.titleFont, 1);
    }


    private void renderTopLine() {
        // The line runs along the upper edge, from (pos.x, pos.y + pos.height) to (pos.x +
        // pos.width, pos.y + pos.height). For a 200×100 rectangle at (0, 200), that is from (0,
        // 300) to (200, 300).
        GraphicsYio.drawLine(
                batch,
                getGameView().blackPixel,
                pos.x, pos.y + pos.height,
                pos.x + pos.width, pos.y + pos.height,
                GraphicsYio.borderThickness
        );
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    @Override
    public void renderThirdLayer(InterfaceElement touchable) {

    }
}
