/*
 * Draws the construction dialog in the second layer. It draws a shadow, then the background
 * strips, then the scrolling tabs clipped to a mask, then the solid buttons with selection
 * shading, then a divider and a border, all faded by the dialog factor. renderSecondLayer stores
 * the dialog, its view position and the black pixel in fields that the helpers read during that
 * call. Tab drawing needs an ordered switch: end the batch, fill the mask with the shape renderer,
 * restart the batch, then draw inside the mask.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.CdSolidButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.ConstructionDialog;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuButton;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.LtuTab;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderConstructionDialog extends MenuRender {

    private ConstructionDialog constructionDialog;
    private RectangleYio viewPosition;
    private TextureRegion background;
    private RectangleYio pos;
    private RectangleYio mask;
    private TextureRegion blackPixel;
    private ShapeRenderer shapeRenderer;
    private float minFactor;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        constructionDialog = (ConstructionDialog) element;
        viewPosition = constructionDialog.getViewPosition();
        blackPixel = getGameView().blackPixel;

        // The shadow is drawn before the dialog alpha is applied, because it takes the factor as
        // its own argument.
        renderShadow(batch, viewPosition, constructionDialog.getFactor().get());
        updateBatchAlpha();

        renderBackground();
        renderTabs();
        renderSolidButtons();
        renderDivider();
        renderBorder();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderSolidButtons() {
        // The factor alpha is applied again here because renderSelection, which runs inside
        // renderTabs, leaves the batch alpha at 1.
        updateBatchAlpha();

        for (CdSolidButton solidButton : constructionDialog.getSolidButtons()) {
            GraphicsYio.drawByRectangle(batch, solidButton.textureRegion, solidButton.renderPosition);

            if (solidButton.isSelected()) {
                // Button shading is 0.4 times the selection factor and ignores the dialog fade: a
                // factor of 0.5 gives alpha 0.2. The dialog alpha is then restored for the next
                // button.
                GraphicsYio.setBatchAlpha(batch, 0.4 * solidButton.getSelectionFactorValue());
                GraphicsYio.drawByRectangle(batch, blackPixel, solidButton.touchPosition);
                updateBatchAlpha();
            }
        }
    }


    private void renderDivider() {
        // The divider is a borderThickness-high strip centred on the dividerBottomOffset line and
        // inset by dividerHorOffset on each side. For example, a width of 100 and an offset of 10
        // give a strip from x plus 10 that is 80 long.
        batch.draw(
                blackPixel,
                viewPosition.x + constructionDialog.dividerHorOffset,
                viewPosition.y + constructionDialog.dividerBottomOffset - GraphicsYio.borderThickness / 2,
                viewPosition.width - 2 * constructionDialog.dividerHorOffset,
                GraphicsYio.borderThickness
        );
    }


    private void updateBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, constructionDialog.getFactor().get());
    }


    private void renderTabs() {
        // In libGDX a SpriteBatch and a ShapeRenderer cannot draw at the same time, so the batch
        // is ended before the mask rectangle is filled.
        batch.end();
        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;
        // The menu camera's matrix puts the mask rectangle in the same coordinates as the dialog.
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        mask = constructionDialog.getMaskPosition();
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);
        shapeRenderer.end();

        batch.begin();
        // Tabs and the selection shading drawn between here and Masking.end are clipped to the
        // mask rectangle, which hides the parts of scrolled tabs that fall outside it.
        Masking.continueAfterBatchBegin();
        for (LtuTab ltuTab : constructionDialog.getTabs()) {
            renderSingleTab(ltuTab);
        }
        renderSelection();

        Masking.end(batch);
    }


    private void renderSelection() {
        for (LtuButton ltuButton : constructionDialog.getSelectedButtons()) {
            if (ltuButton.isSelected()) {
                // Shading takes the lower of the button's selection factor and the internal
                // transparency factor. For 0.8 and 0.5 the alpha is 0.35 times 0.5, which is
                // 0.175.
                minFactor = Math.min(ltuButton.getSelectionFactor().get(), constructionDialog.getInternalTransparencyFactor().get());
                GraphicsYio.setBatchAlpha(batch, 0.35 * minFactor);
                GraphicsYio.drawByRectangle(batch, blackPixel, ltuButton.getViewPosition());
                GraphicsYio.setBatchAlpha(batch, 1);
            }
        }
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, blackPixel, viewPosition);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, constructionDialog.getBottomStrip());

        // The bottom strip always gets the background, but the tab area gets it only while the
        // dialog reports it as visible.
        if (constructionDialog.isTabAreaBackgroundVisible()) {
            GraphicsYio.drawByRectangle(batch, background, constructionDialog.getMaskPosition());
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }


    private void renderSingleTab(LtuTab tab) {
        pos = tab.viewPosition;

        // skip tabs that are completely outside of the dialog
        if (pos.x >= viewPosition.x + viewPosition.width) return;
        // A tab whose right edge only reaches the dialog's left edge is skipped as well. Tabs that
        // only partly overlap are drawn, and the mask clips them.
        if (pos.x + pos.width <= viewPosition.x) return;

        GraphicsYio.drawByRectangle(batch, tab.textureRegion, pos);
    }
}
