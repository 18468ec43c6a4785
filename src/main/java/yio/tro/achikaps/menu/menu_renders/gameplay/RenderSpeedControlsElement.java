/*
 * Draws the gameplay speed controls in the second layer, with no output in the first or third
 * layer. Each item gets an icon chosen by its type and the current game speed, plus a dark overlay
 * while it is selected. renderSecondLayer stores the element in a field so renderSingleItem can
 * restore the element's alpha after drawing an overlay. The batch alpha is set back to 1 once all
 * items are drawn.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.speed_controls.SceItem;
import yio.tro.achikaps.menu.elements.gameplay.speed_controls.SpeedControlsElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderSpeedControlsElement extends MenuRender {


    private SpeedControlsElement speedControlsElement;
    private TextureRegion pauseIcon;
    private TextureRegion playIcon;
    private TextureRegion fastForwardIcon;


    /**
     * Picks the icon for an item type; any type other than 0 or 1 yields null.
     */
    private TextureRegion getItemTexture(SceItem item) {
        // 0 is the pause/play toggle, 1 is fast forward
        switch (item.type) {
            case 0:
                // A speed of 0 means the game is stopped, so the toggle shows play; any other
                // speed shows pause.
                if (menuViewYio.yioGdxGame.gameController.speedManager.getSpeed() == 0) {
                    return playIcon;
                } else {
                    return pauseIcon;
                }
            case 1:
                return fastForwardIcon;
            default:
                return null;
        }
    }


    private void renderSingleItem(SceItem item) {
        GraphicsYio.drawFromCenter(batch, getItemTexture(item), item.position.x, item.position.y, item.radius);
        if (item.isSelected()) {
            // Overlay alpha is 0.4 times the selection factor, so a factor of 0.5 gives 0.2; it is
            // drawn with touchRadius instead of the icon radius.
            GraphicsYio.setBatchAlpha(batch, 0.4 * item.selectionFactor.get());
            GraphicsYio.drawFromCenter(batch, getBlackPixel(), item.position.x, item.position.y, item.touchRadius);
            // Restores the element's alpha, not 1, so later items still fade along with the
            // element.
            GraphicsYio.setBatchAlpha(batch, speedControlsElement.alphaFactor.get());
        }
    }


    @Override
    public void loadTextures() {
        playIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/play.png", true);
        pauseIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/pause.png", true);
        fastForwardIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/fast_forward.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // Kept in a field because renderSingleItem reads its alphaFactor.
        speedControlsElement = (SpeedControlsElement) element;
        GraphicsYio.setBatchAlpha(batch, speedControlsElement.alphaFactor.get());
        for (SceItem sceItem : speedControlsElement.items) {
            renderSingleItem(sceItem);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
