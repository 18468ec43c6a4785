/*
 * Renders the goal-choice list on the second layer. It draws the list's shadow, then the
 * background and border at the list's fade alpha. Its items are then drawn inside a mask built
 * from the list's view rectangle. Each visible item shows a selection tint when selected, followed
 * by its name and description. The name font's alpha follows the list factor and is set back to 1
 * afterwards.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.scrollable_list.ListChooseGoal;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.Masking;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderListChooseGoal extends MenuRender {

    private ListChooseGoal list;
    TextureRegion blackPixel;
    TextureRegion shadowPixel;
    TextureRegion deleteIconTexture;
    private TextureRegion background;
    private ShapeRenderer shapeRenderer;
    private RectangleYio mask;
    private RectangleYio shadowPosition;


    public RenderListChooseGoal() {
        shadowPosition = new RectangleYio();
    }


    private void renderInternals() {
        // The sprite batch is ended before the ShapeRenderer starts drawing, because libGDX does
        // not allow both to be drawing at once.
        batch.end();
        Masking.begin();
        shapeRenderer = getGameView().shapeRenderer;
        shapeRenderer.setProjectionMatrix(menuViewYio.orthoCam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        mask = list.getViewPosition();
        // The filled rectangle matches the list's view position and is drawn between Masking.begin
        // and Masking.continueAfterBatchBegin, so it is the shape the masking step uses.
        shapeRenderer.rect(mask.x, mask.y, mask.width, mask.height);
        shapeRenderer.end();
        // The batch restarts before continueAfterBatchBegin, which is the order that call's name
        // requires.
        batch.begin();
        Masking.continueAfterBatchBegin();

        // actual rendering
        GraphicsYio.setFontAlpha(list.nameFont, list.getFactor().get());
        for (ListItemYio item : list.getListItems()) {
            renderListItem(item);
        }
        GraphicsYio.setFontAlpha(list.nameFont, 1);

        // Masking.end takes the batch and closes the masked section opened above.
        Masking.end(batch);
    }


    private void renderListItem(ListItemYio item) {
        if (!item.isVisible()) return;

        renderSelection(item);

        list.nameFont.draw(batch, item.getName(), item.getNameX(), item.getNameY());
        list.descFont.draw(batch, item.getDescription(), item.getDescriptionX(), item.getDescriptionY());
    }


    private void renderSelection(ListItemYio item) {
        if (!item.isSelected()) return;

        // Tint alpha is 0.4 times the item's select factor, for example 0.2 at factor 0.5; it is
        // reset to 1 right after.
        GraphicsYio.setBatchAlpha(batch, 0.4 * item.getSelectFactor().get());
        GraphicsYio.drawByRectangle(batch, blackPixel, item.getViewPosition());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        background = GraphicsYio.loadTextureRegion("menu/gameplay/construction_dialog/background.png", false);
        shadowPixel = GraphicsYio.loadTextureRegion("pixels/slot_shadow_pixel.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        this.list = (ListChooseGoal) element;

        renderShadow(batch, list.getViewPosition(), element.getFactor().get());

        GraphicsYio.setBatchAlpha(batch, list.getFactor().get());
        GraphicsYio.drawByRectangle(batch, background, list.getViewPosition());
        GraphicsYio.renderBorder(batch, blackPixel, list.getViewPosition());
        renderInternals();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
