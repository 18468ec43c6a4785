/*
 * Draws the actions-menu button in the second render layer. Normally it shows a plain icon. In
 * warning state it shows a bright icon with a shadow on top whose opacity follows the warning
 * animation. While selected, a dark tint covers the whole button. Textures must be loaded through
 * loadTextures before rendering, and batch alpha goes back to 1 after each translucent draw so
 * later draws stay opaque.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.ActionsMenuButton;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderActionsMenuButton extends MenuRender {

    TextureRegion defTexture;
    TextureRegion shadowTexture;
    TextureRegion brightTexture;


    @Override
    public void loadTextures() {
        defTexture = GraphicsYio.loadTextureRegionByName("menu/gameplay/actions_menu_icon.png", true);
        shadowTexture = GraphicsYio.loadTextureRegionByName("menu/gameplay/warning_shadow.png", true);
        brightTexture = GraphicsYio.loadTextureRegionByName("menu/gameplay/warning_bright.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ActionsMenuButton button = (ActionsMenuButton) element;

        GraphicsYio.setBatchAlpha(batch, 1);

        // In warning state the bright texture is drawn fully opaque and the shadow goes over it at
        // up to half opacity; a warning factor of 0.6 gives the shadow an alpha of 0.3.
        if (button.isInWarningState()) {
            GraphicsYio.drawByRectangle(batch, brightTexture, button.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 0.5 * button.getWarningFactor().get());
            GraphicsYio.drawByRectangle(batch, shadowTexture, button.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 1);
        } else {
            GraphicsYio.drawByRectangle(batch, defTexture, button.getViewPosition());
        }

        // The selection tint stretches the shared black pixel over the button and reaches 0.5
        // alpha at a select factor of 1.
        if (button.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, 0.5 * button.getSelectFactor().get());
            GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, button.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
