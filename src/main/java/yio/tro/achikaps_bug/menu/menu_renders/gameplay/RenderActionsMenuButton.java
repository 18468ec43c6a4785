/*
 * Draws the actions menu button, and only in the second render layer. In the normal state it draws
 * the plain icon. In the warning state it draws a bright image and lays a shadow image over it,
 * and the shadow's opacity follows the button's warning factor. While the button is selected, it
 * adds a black tint on top. Textures come from loadTextures and must be loaded before any render
 * call.
 */
package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.ActionsMenuButton;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;

public class RenderActionsMenuButton extends MenuRender {

    TextureRegion defTexture;
    TextureRegion shadowTexture;
    TextureRegion brightTexture;


    @Override
    public void loadTextures() {
        defTexture = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu_icon.png", true);
        shadowTexture = GraphicsYio.loadTextureRegion("menu/gameplay/warning_shadow.png", true);
        brightTexture = GraphicsYio.loadTextureRegion("menu/gameplay/warning_bright.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        ActionsMenuButton actionsMenuButton = (ActionsMenuButton) element;

        GraphicsYio.setBatchAlpha(batch, 1);

        if (actionsMenuButton.isInWarningState()) {
            GraphicsYio.drawByRectangle(batch, brightTexture, actionsMenuButton.getViewPosition());

            // The shadow reaches at most half opacity: a warning factor of 1 gives alpha 0.5, and
            // 0.4 gives 0.2.
            GraphicsYio.setBatchAlpha(batch, actionsMenuButton.getWarningFactor().get() * 0.5);
            GraphicsYio.drawByRectangle(batch, shadowTexture, actionsMenuButton.getViewPosition());
            // Alpha goes back to 1 so that later draws in the batch are not faded by the warning
            // pulse.
            GraphicsYio.setBatchAlpha(batch, 1);
        } else {
            GraphicsYio.drawByRectangle(batch, defTexture, actionsMenuButton.getViewPosition());
        }

        // The selection tint goes over whichever icon was drawn above, at alpha 0.5 times the
        // select factor, so a factor of 0.6 gives 0.3.
        if (actionsMenuButton.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, actionsMenuButton.getSelectFactor().get() * 0.5);
            GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, actionsMenuButton.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
