/*
 * Draws every dot of an AnimationEggElement in the second layer only, using one shared circle
 * texture that each CircleYio sizes and places. The whole set fades with the element's factor
 * through batch alpha. Batch alpha is set back to 1 afterwards so later draws are not left
 * transparent. The first and third layers draw nothing.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.animation_egg.AnimationEggElement;
import yio.tro.achikaps.stuff.CircleYio;
import yio.tro.achikaps.stuff.GraphicsYio;

public class RenderAnimationEggElement extends MenuRender {

    private TextureRegion dotTexture;


    @Override
    public void loadTextures() {
        dotTexture = GraphicsYio.loadTextureRegion("menu/slider/black_circle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        AnimationEggElement element = (AnimationEggElement) interfaceElement;
        GraphicsYio.setBatchAlpha(batch, element.getFactor().get());
        for (CircleYio dot : element.dots) {
            GraphicsYio.drawByCircle(batch, dotTexture, dot);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
