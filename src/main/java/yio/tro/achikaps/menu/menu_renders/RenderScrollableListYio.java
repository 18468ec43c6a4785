/*
 * Draws a ScrollableListYio across two layers. The first layer draws drop shadows of the visible
 * items, but only once the list factor exceeds 0.9. The second layer draws each visible item's
 * background and selection tint. The item text appears above 0.9, and a separator below every item
 * except the last appears above 0.5. In edit mode it then draws the delete icon, and the rename
 * icon too when renaming is allowed. Both layer methods store the element again, because either
 * one may run with a different list.
 */
package yio.tro.achikaps.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.elements.scrollable_list.ListItemYio;
import yio.tro.achikaps.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public class RenderScrollableListYio extends MenuRender {

    private ScrollableListYio scrollableListYio;
    TextureRegion listItemBackground;
    TextureRegion blackPixel;
    TextureRegion shadowPixel;
    TextureRegion deleteIconTexture;
    private TextureRegion renameIconTexture;
    private TextureRegion separatorTexture;
    private RectangleYio shadowPosition;
    private RectangleYio sPos;


    public RenderScrollableListYio() {
        shadowPosition = new RectangleYio();
    }


    private boolean needToShowBorders() {
        // Borders and separators appear from a factor above 0.5, earlier than text and shadows.
        return scrollableListYio.getFactor().get() > 0.5f;
    }


    private boolean needToShowFullSelector() {
        // Above 0.9 the list counts as nearly fully shown, and text and shadows are drawn.
        return scrollableListYio.getFactor().get() > 0.9f;
    }


    private void renderBottomLine(ListItemYio item) {
        if (!needToShowBorders()) return;

        ArrayList<ListItemYio> listItems = scrollableListYio.getListItems();
        // indexOf compares against the last position so that no separator hangs under the final
        // item; it searches linearly for each item drawn.
        if (listItems.indexOf(item) == listItems.size() - 1) return;

        RectangleYio bottomLine = item.bottomLine;
        // The separator spans the bottom line's full width at twice the border thickness.
        GraphicsYio.drawLine(batch, separatorTexture, bottomLine.x, bottomLine.y, bottomLine.x + bottomLine.width, bottomLine.y, 2 * GraphicsYio.borderThickness);
    }


    private void renderDeleteIcon() {
        if (!scrollableListYio.isInEditMode()) return;

        GraphicsYio.drawByRectangle(batch, deleteIconTexture, scrollableListYio.getDeleteIconPosition());
    }


    private void renderItemBorder(ListItemYio item) {
        if (!needToShowBorders()) return;

        GraphicsYio.renderBorder(batch, blackPixel, item.getViewPosition());
    }


    private void renderItemSelection(ListItemYio item) {
        if (!item.isSelected()) return;

        // The selection tint reaches at most 0.3 alpha, scaled by the item's select factor; the
        // alpha is reset to 1 right after.
        GraphicsYio.setBatchAlpha(batch, 0.3 * item.getSelectFactor().get());
        GraphicsYio.drawByRectangle(batch, blackPixel, item.getViewPosition());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderItemText(ListItemYio item) {
        if (!needToShowFullSelector()) return;

        scrollableListYio.nameFont.draw(
                batch,
                item.getName(),
                item.getNameX(),
                item.getNameY()
        );
        scrollableListYio.descFont.draw(
                batch,
                item.getDescription(),
                item.getDescriptionX(),
                item.getDescriptionY()
        );
    }


    private void renderItems() {
        for (ListItemYio item : scrollableListYio.getListItems()) {
            renderListItem(item);
        }
    }


    private void renderListItem(ListItemYio item) {
        if (!item.isVisible()) return;

        // Items are drawn as background, then selection, then text, so the tint lies under the
        // text.
        GraphicsYio.drawByRectangle(batch, listItemBackground, item.getViewPosition());
        renderItemSelection(item);
        renderItemText(item);

        renderBottomLine(item);
    }


    private void renderRenameIcon() {
        if (!scrollableListYio.isInEditMode()) return;
        if (!scrollableListYio.renameAllowed) return;

        GraphicsYio.drawByRectangle(batch, renameIconTexture, scrollableListYio.getRenameIconPosition());
    }


    private void renderShadows() {
        if (!needToShowFullSelector()) return;
        showShadows(scrollableListYio);
    }


    private void showShadows(ScrollableListYio scrollableList) {
        for (ListItemYio item : scrollableList.getListItems()) {
            if (!item.isVisible()) continue;

            // The item rectangle is copied into a reused field instead of a new object per item.
            shadowPosition.setBy(item.getViewPosition());
            sPos = scrollableList.getPosition();

            // Right strip: it starts at the item's right edge, is shifted down by shadowOffset and
            // is shadowOffset wide; for an item at (100,200) sized 300x50 with an offset of 5, it
            // covers (400,195), 5x50.
            batch.draw(shadowPixel,
                    shadowPosition.x + shadowPosition.width,
                    shadowPosition.y - shadowOffset,
                    shadowOffset,
                    shadowPosition.height
            );

            // Bottom strip under the item, indented by shadowOffset; for the same example it
            // covers (105,195), 295x5, meeting the right strip at the corner.
            batch.draw(shadowPixel,
                    shadowPosition.x + shadowOffset,
                    shadowPosition.y - shadowOffset,
                    shadowPosition.width - shadowOffset,
                    shadowOffset
            );
        }
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black_pixel.png", false);
        listItemBackground = GraphicsYio.loadTextureRegion("pixels/save_slot_bg.png", false);
        shadowPixel = GraphicsYio.loadTextureRegion("pixels/slot_shadow_pixel.png", false);
        deleteIconTexture = GraphicsYio.loadTextureRegion("menu/gameplay/delete_icon.png", true);
        renameIconTexture = GraphicsYio.loadTextureRegion("menu/edit_icon.png", true);
        separatorTexture = GraphicsYio.loadTextureRegion("menu/separator.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        this.scrollableListYio = (ScrollableListYio) element;

        renderShadows();
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        this.scrollableListYio = (ScrollableListYio) element;

        renderItems();
        renderDeleteIcon();
        renderRenameIcon();
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
