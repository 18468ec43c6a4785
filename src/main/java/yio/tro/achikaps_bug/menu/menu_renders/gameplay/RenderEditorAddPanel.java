/*
 * Draws the editor add panel in the second layer. It stretches a background texture over the panel
 * rectangle, draws a border line along the panel's top edge, draws each EapButton's texture with
 * its selection overlay, and then draws the text labels. Batch alpha and the label font alpha
 * follow the panel's factor. The panel and its position rectangle are cached in fields at the
 * start of renderSecondLayer for the helper methods.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EapButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EapLabel;
import yio.tro.achikaps_bug.menu.elements.gameplay.editor.EditorAddPanel;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderEditorAddPanel extends MenuRender {

    private EditorAddPanel editorAddPanel;
    private RectangleYio pos;
    private TextureRegion background;
    private TextureRegion white;


    @Override
    public void loadTextures() {
        // The same background image as the friendly entity dialog renderer, loaded separately
        // here.
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        editorAddPanel = (EditorAddPanel) element;
        pos = editorAddPanel.getPosition();

        // Set before any drawing, so the background, top line and buttons all fade with the
        // panel's factor.
        GraphicsYio.setBatchAlpha(batch, editorAddPanel.getFactor().get());

        renderBackground();
        renderTopLine();
        renderButtons();
        renderLabels();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderLabels() {
        // Labels need their font alpha set apart from the batch alpha, and it is restored to 1
        // afterwards.
        GraphicsYio.setFontAlpha(editorAddPanel.font, editorAddPanel.getFactor().get());

        for (EapLabel label : editorAddPanel.eapLabels) {
            GraphicsYio.renderText(editorAddPanel.font, batch, label.textString, label.textPosition);
        }

        GraphicsYio.setFontAlpha(editorAddPanel.font, 1);
    }


    private void renderButtons() {
        for (EapButton eapButton : editorAddPanel.eapButtons) {
            GraphicsYio.drawByRectangle(batch, eapButton.textureRegion, eapButton.position);
            // The selection is drawn right after its own button, so the overlay covers that button
            // but lies under any later ones.
            if (eapButton.isSelected()) renderButtonSelection(eapButton);
        }
    }


    private void renderButtonSelection(EapButton eapButton) {
        // Overlay alpha is half the selectFactor. The black square is centred on the button's
        // middle (x + width/2, y + height/2) and sized by getTouchOffset instead of by the button
        // rectangle.
        GraphicsYio.setBatchAlpha(batch, 0.5 * eapButton.selectFactor.get());
        GraphicsYio.drawFromCenter(
                batch,
                getGameView().blackPixel,
                eapButton.position.x + eapButton.position.width/2,
                eapButton.position.y + eapButton.position.height/2,
                eapButton.getTouchOffset()
        );
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTopLine() {
        // The panel's y is its bottom edge, so y + height is the top edge. The line spans the full
        // width at border thickness.
        GraphicsYio.drawLine(batch, getGameView().blackPixel, pos.x, pos.y + pos.height, pos.x + pos.width, pos.y + pos.height, GraphicsYio.borderThickness);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, pos);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
