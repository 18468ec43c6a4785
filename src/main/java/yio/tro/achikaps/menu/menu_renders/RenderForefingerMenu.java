/*
 * Draws a ForefingerMenu in the third layer only. It places the loaded forefinger texture at the
 * menu's focus point, using the menu's view radius and view angle, through
 * GraphicsYio.drawFromCenterRotated. The first and second layers draw nothing.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.ForefingerMenu;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderForefingerMenu extends MenuRender{

    TextureRegion forefingerTexture;


    @Override
    public void loadTextures() {
        forefingerTexture = GraphicsYio.loadTextureRegion("game/forefinger.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {
        // The focus point, radius and angle are all read from the element on each call, so any
        // animation of them shows up without extra state here.
        ForefingerMenu forefingerMenu = (ForefingerMenu) interfaceElement;

        GraphicsYio.drawFromCenterRotated(
                batch, forefingerTexture,
                forefingerMenu.getFocusPoint().x,
                forefingerMenu.getFocusPoint().y,
                forefingerMenu.getViewRadius(),
                forefingerMenu.getViewAngle()
        );
    }
}
