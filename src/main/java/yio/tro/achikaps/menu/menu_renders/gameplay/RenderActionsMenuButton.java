/*
 * Draws the gameplay actions menu button: one of two base icons depending on whether the button is
 * in its warning state, then a darkening overlay while it is selected. loadTextures must run
 * first, and only the second render layer draws anything.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.ActionsMenuButton;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderActionsMenuButton extends MenuRender{

    TextureRegion shadowTexture;
    TextureRegion defTexture;
    TextureRegion brightTexture;


    @Override
    public void loadTextures() {
        defTexture = GraphicsYio.loadTextureRegion("menu/gameplay/actions_menu_icon.png", true);
        shadowTexture = GraphicsYio.loadTextureRegion("menu/gameplay/warning_shadow.png", true);
        brightTexture = GraphicsYio.loadTextureRegion("menu/gameplay/warning_bright.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        ActionsMenuButton actionsMenuButton = (ActionsMenuButton) interfaceElement;
        GraphicsYio.setBatchAlpha(batch, 1);
        // In warning state the bright icon is drawn at full opacity and the shadow icon is drawn
        // over it at half the warning factor, so a warning factor of 0.6 gives the shadow an alpha
        // of 0.3.
        if (actionsMenuButton.isInWarningState()) {
            GraphicsYio.drawByRectangle(batch,
                    brightTexture,
                    actionsMenuButton.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 0.5 * actionsMenuButton.getWarningFactor().get());
            GraphicsYio.drawByRectangle(batch,
                    shadowTexture,
                    actionsMenuButton.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 1);
        } else {
            GraphicsYio.drawByRectangle(batch,
                    defTexture,
                    actionsMenuButton.getViewPosition());
        }
        // The selection overlay is the black pixel stretched over the button at half the select
        // factor; alpha goes back to 1 afterward so later draws in the batch are not dimmed.
        if (actionsMenuButton.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, 0.5 * actionsMenuButton.getSelectFactor().get());
            GraphicsYio.drawByRectangle(batch,
                    getBlackPixel(),
                    actionsMenuButton.getViewPosition());
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
