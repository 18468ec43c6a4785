package yio.tro.achikaps_bug.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps_bug.game.game_renders.GameRender;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps_bug.menu.menu_renders.MenuRender;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.PointYio;
import yio.tro.achikaps_bug.stuff.RectangleYio;

/**
 * Draws an edit-requests element in the second layer: the title, greyed description lines stacked
 * downward from the element's top-left, and one row per SruRowItem with a mineral icon, a value
 * text, a slider and a selection highlight. The element's factor is squared into f, so the fade
 * starts slowly; a factor of 0.5 gives alpha 0.25. renderSecondLayer caches the element, its view
 * position and f in fields, and the helper methods read those fields, so the helpers only make
 * sense when called from there. Every font alpha it changes is reset to 1 after use, and batch
 * alpha ends at 1.
 */
public class RenderEditRequestsUiElement extends MenuRender{

    private TextureRegion blackCircle;
    private EditRequestsUiElement sruElement;
    /**
     * Scratch point reused for each description line, so no point is allocated per line per frame.
     */
    PointYio tempPoint = new PointYio();
    private RectangleYio viewPosition;
    /**
     * Fixed when the renderer is constructed, at 0.7% of GraphicsYio.width. The slider end circles
     * and the pointer are sized as multiples of it.
     */
    private final float lineThickness = 0.007f * GraphicsYio.width;
    private float f;


    @Override
    public void loadTextures() {
        blackCircle = GraphicsYio.loadTextureRegion("menu/slider/black_circle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        sruElement = (EditRequestsUiElement) element;
        viewPosition = sruElement.viewPosition;
        f = sruElement.getFactor().get();
        // Squaring keeps f between 0 and 1 when the factor is, but makes it lag: 0.8 becomes 0.64.
        f *= f;

        GraphicsYio.setBatchAlpha(batch, f);

        renderTitle();
        renderDescription();
        renderRowItems();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderRowItems() {
        for (SruRowItem rowItem : sruElement.rowItems) {
            renderSingleRowItem(rowItem);
        }
    }


    private void renderSingleRowItem(SruRowItem rowItem) {
        GraphicsYio.drawFromCenter(
                batch,
                GameRender.renderMineral.getMineralTexture(rowItem.mineralType),
                rowItem.iconPosition.x,
                rowItem.iconPosition.y,
                rowItem.iconRadius
        );

        // Font alpha is set on its own, separately from batch alpha, and goes back to 1 because
        // the font object belongs to the row item.
        GraphicsYio.setFontAlpha(rowItem.valueFont, f);
        GraphicsYio.renderText(rowItem.valueFont, batch, rowItem.valueString, rowItem.valuePosition);
        GraphicsYio.setFontAlpha(rowItem.valueFont, 1);

        renderSlider(rowItem);
        renderIconSelection(rowItem);
    }


    private void renderIconSelection(SruRowItem rowItem) {
        if (!rowItem.isSelected()) return;
        // The highlight alpha is f times iconSelectionFactor times 0.25, so a fully shown, fully
        // selected icon gets 0.25. It is then restored to f, not 1, because the rest of the
        // element is still fading.
        GraphicsYio.setBatchAlpha(batch, f * rowItem.iconSelectionFactor.get() * 0.25);
        GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, rowItem.iconZone);
        GraphicsYio.setBatchAlpha(batch, f);
    }


    /**
     * Draws the track as a line between the start and end positions, a small circle (1.3 times the
     * thickness) at each end, and then the pointer circle (2.5 times) last, so the pointer sits on
     * top of the track.
     */
    private void renderSlider(SruRowItem rowItem) {
        GraphicsYio.drawLine(
                batch,
                getGameView().blackPixel,
                rowItem.sliderStartPosition,
                rowItem.sliderEndPosition,
                lineThickness
        );

        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                rowItem.sliderStartPosition.x,
                rowItem.sliderStartPosition.y,
                lineThickness * 1.3
        );

        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                rowItem.sliderEndPosition.x,
                rowItem.sliderEndPosition.y,
                lineThickness * 1.3
        );

        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                rowItem.pointerPosition.x,
                rowItem.pointerPosition.y,
                lineThickness * 2.5
        );
    }


    private void renderTitle() {
        GraphicsYio.setFontAlpha(sruElement.titleFont, f);
        GraphicsYio.renderText(sruElement.titleFont, batch, sruElement.titleString, sruElement.titlePosition);
        GraphicsYio.setFontAlpha(sruElement.titleFont, 1);
    }


    private void renderDescription() {
        // The first description line starts textVerOffset below the element's top-left corner, and
        // each next line is descLineHeight lower. With y = 500, an offset of 20 and a height of
        // 30, lines land at 480, 450, 420 and so on.
        tempPoint.x = viewPosition.x;
        tempPoint.y = viewPosition.y - sruElement.textVerOffset;

        // Description text is drawn at half of f, so it always looks greyer than the title.
        GraphicsYio.setFontAlpha(sruElement.font, 0.5 * f);
        for (String descString : sruElement.descStrings) {
            GraphicsYio.renderText(sruElement.font, batch, descString, tempPoint);
            tempPoint.y -= sruElement.descLineHeight;
        }
        GraphicsYio.setFontAlpha(sruElement.font, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
