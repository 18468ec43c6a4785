/*
 * Draws an edit-requests element: a title, half-transparent description lines, and for each row a
 * mineral icon, a value text, a slider and an optional icon highlight. `renderSecondLayer` caches
 * the element, its view position and a squared fade factor in fields that the helpers share, then
 * draws the title, the description and the rows in that order. Squaring makes the element appear
 * more slowly: a factor of 0.5 becomes an alpha of 0.25. The slider geometry comes from the row
 * item, and this class only supplies the line thickness and the circle sizes derived from it.
 */
package yio.tro.achikaps.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.EditRequestsUiElement;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.SruRowItem;
import yio.tro.achikaps.menu.menu_renders.MenuRender;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderEditRequestsUiElement extends MenuRender{

    private TextureRegion blackCircle;
    private EditRequestsUiElement sruElement;
    private RectangleYio viewPosition;
    private float factor;
    /**
     * Scratch point reused for every description line, so no point is allocated per frame. Its
     * state is only valid inside `renderDescription`.
     */
    PointYio tempPoint = new PointYio();
    /**
     * Fixed when the renderer is built, at 0.7% of screen width. For a width of 1000 px it is 7
     * px.
     */
    private final float lineThickness;


    public RenderEditRequestsUiElement() {
        lineThickness = GraphicsYio.width * 0.007f;
    }


    private void renderDescription() {
        tempPoint.x = viewPosition.x;
        // Description text starts `textVerOffset` below the element's y coordinate.
        tempPoint.y = viewPosition.y - sruElement.textVerOffset;

        // Half of the element alpha, which sets the description apart from the title and values.
        GraphicsYio.setFontAlpha(sruElement.font, 0.5 * factor);
        for (String line : sruElement.descStrings) {
            GraphicsYio.renderText(batch, sruElement.font, line, tempPoint);
            // Each line moves the pen down by `descLineHeight`, so n lines span n ×
            // `descLineHeight`.
            tempPoint.y -= sruElement.descLineHeight;
        }
        GraphicsYio.setFontAlpha(sruElement.font, 1);
    }


    private void renderIconSelection(SruRowItem rowItem) {
        if (!rowItem.isSelected()) return;

        // Only the icon zone is darkened, at 0.25 × factor × the row's icon selection factor.
        GraphicsYio.setBatchAlpha(batch, 0.25 * factor * rowItem.iconSelectionFactor.get());
        GraphicsYio.drawByRectangle(batch, getBlackPixel(), rowItem.iconZone);
        GraphicsYio.setBatchAlpha(batch, factor);
    }


    private void renderRowItems() {
        for (SruRowItem rowItem : sruElement.rowItems) {
            renderSingleRowItem(rowItem);
        }
    }


    private void renderSingleRowItem(SruRowItem rowItem) {
        GraphicsYio.drawFromCenter(
                batch,
                GameRender.renderMineral.getHqTexture(rowItem.mineralType),
                rowItem.iconPosition.x,
                rowItem.iconPosition.y,
                rowItem.iconRadius
        );
        GraphicsYio.setFontAlpha(rowItem.valueFont, factor);
        GraphicsYio.renderText(batch, rowItem.valueFont, rowItem.valueString, rowItem.valuePosition);
        GraphicsYio.setFontAlpha(rowItem.valueFont, 1);

        // The highlight is drawn last so it lies over the icon.
        renderSlider(rowItem);

        renderIconSelection(rowItem);
    }


    private void renderSlider(SruRowItem sruRowItem) {
        GraphicsYio.drawLine(
                batch,
                getBlackPixel(),
                sruRowItem.sliderStartPosition,
                sruRowItem.sliderEndPosition,
                lineThickness
        );
        // End caps are 1.3 × the line thickness and the pointer is 2.5 ×. At 7 px that gives 9.1
        // and 17.5, so the pointer stands out from the caps.
        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                sruRowItem.sliderStartPosition.x,
                sruRowItem.sliderStartPosition.y,
                lineThickness * 1.3
        );
        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                sruRowItem.sliderEndPosition.x,
                sruRowItem.sliderEndPosition.y,
                lineThickness * 1.3
        );
        GraphicsYio.drawFromCenter(
                batch,
                blackCircle,
                sruRowItem.pointerPosition.x,
                sruRowItem.pointerPosition.y,
                lineThickness * 2.5
        );
    }


    private void renderTitle() {
        GraphicsYio.setFontAlpha(sruElement.titleFont, factor);
        GraphicsYio.renderText(
                batch,
                sruElement.titleFont,
                sruElement.titleString,
                sruElement.titlePosition
        );
        GraphicsYio.setFontAlpha(sruElement.titleFont, 1);
    }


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
        factor = sruElement.getFactor().get();
        // Squares the fade factor, so partial fades look more transparent than the raw factor.
        factor *= factor;

        GraphicsYio.setBatchAlpha(batch, factor);
        renderTitle();
        renderDescription();
        renderRowItems();
        // Resets the batch alpha for whatever renders next.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
