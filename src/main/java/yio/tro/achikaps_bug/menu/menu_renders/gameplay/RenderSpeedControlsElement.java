/*
 * Draws the speed control buttons in their second layer, fading them all with the element's
 * alphaFactor. Each item gets an icon chosen by its type and, when selected, a dark overlay sized
 * by its touch radius. The play/pause icon reads the game's current speed every frame, so it
 * switches without the element itself changing.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls.SceItem;
import yio.tro.achikaps_bug.menu.elements.gameplay.speed_controls.SpeedControlsElement;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderSpeedControlsElement extends MenuRender{

    private SpeedControlsElement speedControlsElement;
    private TextureRegion playIcon;
    private TextureRegion pauseIcon;
    private TextureRegion fastForwardIcon;

    @Override
    public void loadTextures() {
        playIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/play.png", true);
        pauseIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/pause.png", true);
        fastForwardIcon = GraphicsYio.loadTextureRegion("menu/gameplay/separate_speed_controls/fast_forward.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement touchable) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement touchable) {
        speedControlsElement = (SpeedControlsElement) touchable;

        GraphicsYio.setBatchAlpha(batch, speedControlsElement.alphaFactor.get());
        for (SceItem sceItem : speedControlsElement.items) {
            renderSingleItem(sceItem);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderSingleItem(SceItem sceItem) {
        GraphicsYio.drawFromCenter(
                batch,
                getItemTexture(sceItem),
                sceItem.position.x,
                sceItem.position.y,
                sceItem.radius
        );

        if (sceItem.isSelected()) {
            // The overlay alpha is 0.4 × selectionFactor, and the overlay is sized by touchRadius
            // rather than the icon's radius. Afterwards the alpha returns to alphaFactor for the
            // next item.
            GraphicsYio.setBatchAlpha(batch, 0.4 * sceItem.selectionFactor.get());
            GraphicsYio.drawFromCenter(
                    batch,
                    getGameView().blackPixel,
                    sceItem.position.x,
                    sceItem.position.y,
                    sceItem.touchRadius
            );
            GraphicsYio.setBatchAlpha(batch, speedControlsElement.alphaFactor.get());
        }
    }


    private TextureRegion getItemTexture(SceItem sceItem) {
        // The item type selects the icon, and any type other than 0 or 1 yields null.
        switch (sceItem.type) {
            default:
                return null;
            case 0: // play / pause
                int gameSpeed = menuViewYio.yioGdxGame.gameController.speedManager.getSpeed();
                // At speed 0 the play icon is shown; any other speed value shows the pause icon.
                if (gameSpeed == 0) {
                    return playIcon;
                } else {
                    return pauseIcon;
                }
            case 1: // fast forward
                return fastForwardIcon;
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement touchable) {

    }
}
