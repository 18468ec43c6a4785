/*
 * Draws the mineral selection panel. renderSecondLayer stores the panel, its fade factor and its
 * view position in fields, and the private helpers read those fields, so the helpers are valid
 * only during that call. The drawing order is a screen blackout, the background, the mineral icons
 * with selection shading, the label, and a line along the panel's top edge. Everything except the
 * blackout fades with the factor.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.choose_mineral_panel.ChooseMineralPanel;
import yio.tro.achikaps_bug.menu.elements.gameplay.choose_mineral_panel.CmpItem;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderChooseMineralPanel extends MenuRender {

    private ChooseMineralPanel panel;
    private TextureRegion background;
    private RectangleYio pos;
    private float factor;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        panel = (ChooseMineralPanel) element;
        factor = panel.getFactor().get();
        pos = panel.viewPosition;

        renderInternals();

        // Alpha goes back to 1 so that other elements drawn after this panel are not faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderInternals() {
        // The blackout sets its own alpha, so it runs before the batch alpha is switched to the
        // panel factor.
        renderBlackout();
        GraphicsYio.setBatchAlpha(batch, factor);
        renderBackground();
        renderItems();
        renderLabel();
        renderTopLine();
    }


    private void renderBlackout() {
        // Alpha is 0.2 times the factor squared: factor 0.5 gives 0.05 and a full factor gives
        // 0.2, so the darkening grows more slowly than the panel fades in.
        GraphicsYio.setBatchAlpha(batch, 0.2 * factor * factor);
        GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, panel.blackoutPosition);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    private void renderLabel() {
        // The label fades with the panel, and the font alpha is reset to 1 afterwards so that
        // later text with this font is not left faded.
        GraphicsYio.setFontAlpha(panel.font, factor);
        GraphicsYio.renderText(panel.font, batch, panel.cmpLabel.textString, panel.cmpLabel.textPosition);
        GraphicsYio.setFontAlpha(panel.font, 1);
    }


    private void renderTopLine() {
        // The line runs across the whole screen width, from x 0 to GraphicsYio.width, at the
        // panel's top edge (y plus height).
        GraphicsYio.drawLine(batch, getGameView().blackPixel, 0, pos.y + pos.height, GraphicsYio.width, pos.y + pos.height, GraphicsYio.borderThickness);
    }


    private void renderItems() {
        for (CmpItem item : panel.items) {
            GraphicsYio.drawFromCenter(
                    batch,
                    GameRender.renderMineral.getMineralTexture(item.mineralType),
                    item.position.x, item.position.y,
                    item.radius
            );

            if (item.isSelected()) {
                GraphicsYio.setBatchAlpha(batch, 0.5 * item.selectionFactor.get());
                // The shading square spans 1.45 times the icon radius, so it extends past the
                // mineral icon. Its alpha is 0.5 times the selection factor.
                GraphicsYio.drawFromCenter(
                        batch, getGameView().blackPixel,
                        item.position.x, item.position.y,
                        1.45f * item.radius
                );
                // Alpha is restored to the panel factor, not to 1, because the remaining items and
                // the label must keep fading with the panel.
                GraphicsYio.setBatchAlpha(batch, factor);
            }
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
