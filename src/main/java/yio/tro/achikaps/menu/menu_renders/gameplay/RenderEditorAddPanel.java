/*
 * Draws the editor's add panel on the second layer: a background filling the panel rectangle, a
 * black line along its upper edge, texture buttons with a dark overlay when selected, and text
 * labels. `renderSecondLayer` caches the panel and its position in fields, sets the batch alpha to
 * the panel's fade factor, and calls the helpers in back-to-front order. Labels take their font
 * alpha from the same factor.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps.menu.elements.gameplay.editor.EapLabel;
import yio.tro.achikaps.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderEditorAddPanel extends MenuRender{

    private EditorAddPanel editorAddPanel;
    private TextureRegion background;
    private RectangleYio pos;
    private TextureRegion white;


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    private void renderButtonSelection(EapButton button) {
        // The overlay alpha is half the button's select factor and does not include the panel
        // factor.
        GraphicsYio.setBatchAlpha(batch, 0.5 * button.selectFactor.get());
        // The overlay is centred on the button, and its size comes from the button's touch offset
        // rather than its drawn size.
        GraphicsYio.drawFromCenter(
                batch,
                getBlackPixel(),
                button.position.x + button.position.width / 2,
                button.position.y + button.position.height / 2,
                button.getTouchOffset()
        );
        GraphicsYio.setBatchAlpha(batch, 1f);
    }


    private void renderButtons() {
        for (EapButton button : editorAddPanel.eapButtons) {
            GraphicsYio.drawByRectangle(batch, button.textureRegion, button.position);

            if (button.isSelected()) {
                renderButtonSelection(button);
            }
        }
    }


    private void renderLabels() {
        // The label font follows the panel fade and is reset to opaque once all labels are drawn.
        GraphicsYio.setFontAlpha(editorAddPanel.font, editorAddPanel.getFactor().get());

        for (EapLabel eapLabel : editorAddPanel.eapLabels) {
            GraphicsYio.renderText(batch, editorAddPanel.font, eapLabel.textString, eapLabel.textPosition);
        }

        GraphicsYio.setFontAlpha(editorAddPanel.font, 1f);
    }


    private void renderTopLine() {
        // A horizontal line from the left to the right edge at y + height, drawn with the shared
        // border thickness.
        GraphicsYio.drawLine(
                batch,
                getBlackPixel(),
                pos.x,
                pos.y + pos.height,
                pos.x + pos.width,
                pos.y + pos.height,
                GraphicsYio.borderThickness
        );
    }


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        editorAddPanel = (EditorAddPanel) element;
        pos = editorAddPanel.getPosition();

        GraphicsYio.setBatchAlpha(batch, editorAddPanel.getFactor().get());
        renderBackground();
        renderTopLine();
        renderButtons();
        renderLabels();
        // Returns the batch to full alpha after the panel.
        GraphicsYio.setBatchAlpha(batch, 1f);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
