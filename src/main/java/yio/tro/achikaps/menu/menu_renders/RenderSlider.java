/*
 * Draws a SliderYio in the second layer from the positions and the cached value string that the
 * slider computed in move() and updateValueString(); nothing is measured here. slider and factor
 * are fields shared by the helper methods, so renderSecondLayer must set them first. The drawing
 * order puts the marks and accent over the line and the runner over all of them.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.slider.SliderYio;
import yio.tro.achikaps.stuff.GraphicsYio;

/**
 * Draws a slider: the line with its segment marks, the accent part left of the runner, the runner,
 * the title on the left and the value text on the right.
 */
public class RenderSlider extends MenuRender {

    private TextureRegion blackPixel;
    private TextureRegion runnerTexture;
    /**
     * Indexed by coloredSelectorType. Entry 0 is the plain black pixel, so type 0 looks the same
     * as no colouring.
     */
    private TextureRegion[] accentTextures;
    private SliderYio slider;
    private float factor;


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        runnerTexture = GraphicsYio.loadTextureRegion("menu/slider/black_circle.png", true);
        accentTextures = new TextureRegion[]{
                blackPixel,
                GraphicsYio.loadTextureRegion("pixels/green_pixel.png", false),
                GraphicsYio.loadTextureRegion("pixels/pink.png", false),
                GraphicsYio.loadTextureRegion("pixels/red_pixel.png", false),
                GraphicsYio.loadTextureRegion("game/gb_pixel.png", false),
        };
    }


    @Override
    public void renderFirstLayer(InterfaceElement interfaceElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement interfaceElement) {
        slider = (SliderYio) interfaceElement;
        factor = slider.getFactor().get();
        // A fully hidden slider draws nothing, texts included.
        if (factor == 0) return;

        GraphicsYio.setBatchAlpha(batch, factor);
        renderLine();
        renderSegments();
        renderAccent();
        renderRunner();
        GraphicsYio.setBatchAlpha(batch, 1);
        // Texts come after batch alpha is reset because they fade through font alpha instead.
        renderTexts();
    }


    private void renderLine() {
        GraphicsYio.drawLine(
                batch,
                blackPixel,
                slider.viewPosition.x,
                slider.viewPosition.y,
                slider.viewPosition.x + slider.viewPosition.width,
                slider.viewPosition.y,
                GraphicsYio.borderThickness
        );
    }


    /**
     * Draws one mark per index, segments + 1 in all, each reaching half the runner radius above
     * and below the line; range 0..4 draws five marks, and zero segments draws one at the left
     * end.
     */
    private void renderSegments() {
        int segments = slider.getNumberOfSegments();
        float markHeight = slider.runnerRadius * 0.5f;
        for (int i = 0; i <= segments; i++) {
            // Hidden internal segments still leave the two end marks.
            if (slider.internalSegmentsHidden && i != 0 && i != segments) continue;
            float x = slider.getSegmentX(i);
            GraphicsYio.drawLine(batch, blackPixel, x, slider.viewPosition.y - markHeight, x, slider.viewPosition.y + markHeight, GraphicsYio.borderThickness);
        }
    }


    private TextureRegion getAccentTexture() {
        if (!slider.coloredSelector) return blackPixel;
        int type = slider.coloredSelectorType;
        // An out-of-range type falls back to black instead of failing on the array index.
        if (type < 0 || type >= accentTextures.length) return blackPixel;
        return accentTextures[type];
    }


    /**
     * The accent is three border thicknesses thick and runs from the left end to the runner, so at
     * index 0 it has no length.
     */
    private void renderAccent() {
        if (!slider.accentVisible) return;
        GraphicsYio.drawLine(
                batch,
                getAccentTexture(),
                slider.viewPosition.x,
                slider.viewPosition.y,
                slider.getRunnerX(),
                slider.viewPosition.y,
                3 * GraphicsYio.borderThickness
        );
    }


    private void renderRunner() {
        float radius = slider.runnerRadius;
        // The runner grows by 30% while it is held.
        if (slider.isPressed()) radius *= 1.3f;
        GraphicsYio.drawFromCenter(batch, runnerTexture, slider.getRunnerX(), slider.viewPosition.y, radius);
    }


    private void renderTexts() {
        // Text fades faster than the line, as in the check button.
        float alpha = factor * factor;
        // E.g. factor 0.5 gives text alpha 0.25. A null title skips only the title; the value is
        // always drawn, even when it is an empty string.
        if (slider.title != null) {
            GraphicsYio.setFontAlpha(slider.titleFont, alpha);
            slider.titleFont.draw(batch, slider.title, slider.titlePosition.x, slider.titlePosition.y);
            // Font alpha goes back to 1 because these fonts may be shared, as the default
            // Fonts.gameFont is.
            GraphicsYio.setFontAlpha(slider.titleFont, 1);
        }
        GraphicsYio.setFontAlpha(slider.valueFont, alpha);
        slider.valueFont.draw(batch, slider.valueString, slider.valuePosition.x, slider.valuePosition.y);
        GraphicsYio.setFontAlpha(slider.valueFont, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement interfaceElement) {

    }
}
