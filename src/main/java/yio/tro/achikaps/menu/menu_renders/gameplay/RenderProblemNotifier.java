/*
 * Draws every block of a problem notifier in its second layer. Each block gets a background
 * texture, a border and, when selected, a darkening overlay, in that order so the overlay lies on
 * top. No shadow and no element-wide fade are applied; the batch alpha is only changed for the
 * overlay.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.problem_notifier.PnBlock;
import yio.tro.achikaps.menu.elements.gameplay.problem_notifier.ProblemNotifierView;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderProblemNotifier extends MenuRender{

    private ProblemNotifierView problemNotifierView;
    private TextureRegion background;

    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("menu/gameplay/problem_notifier/problem_notification.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement touchable) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement touchable) {
        problemNotifierView = (ProblemNotifierView) touchable;

        for (PnBlock pnBlock : problemNotifierView.pnBlocks) {
            renderBackground(pnBlock);
            renderBorder(pnBlock);
            renderSelection(pnBlock);
        }
    }


    private void renderSelection(PnBlock pnBlock) {
        if (pnBlock.isSelected()) {
            // The overlay alpha is 0.4 × selectionFactor, for example 0.4 at full selection, and
            // it is put back to 1 before the next block.
            GraphicsYio.setBatchAlpha(batch, 0.4 * pnBlock.selectionFactor.get());
            GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, pnBlock.viewPosition);
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    private void renderBorder(PnBlock pnBlock) {
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, pnBlock.viewPosition);
    }


    private void renderBackground(PnBlock pnBlock) {
        GraphicsYio.drawByRectangle(batch, background, pnBlock.viewPosition);
    }


    @Override
    public void renderThirdLayer(InterfaceElement touchable) {

    }
}
