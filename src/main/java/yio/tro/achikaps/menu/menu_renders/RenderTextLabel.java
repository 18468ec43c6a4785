/*
 * Draws a TextLabelElement's title on the second layer, faded by the element's factor. The title
 * font's alpha is set to the factor only for this draw and then restored to 1, so later text drawn
 * with that font is not left faded.
 */
package yio.tro.achikaps.menu.menu_renders;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.TextLabelElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RenderableTextYio;

public class RenderTextLabel extends MenuRender{

    private TextLabelElement textLabelElement;
    private RenderableTextYio title;
    private float alpha;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        textLabelElement = (TextLabelElement) element;
        title = textLabelElement.title;
        alpha = textLabelElement.getFactor().get();

        GraphicsYio.setFontAlpha(title.font, alpha);
        // The same alpha goes to renderTextOptimized together with the black pixel texture, so
        // whatever that call draws fades along with the text.
        GraphicsYio.renderTextOptimized(batch, getBlackPixel(), title, alpha);
        GraphicsYio.setFontAlpha(title.font, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
