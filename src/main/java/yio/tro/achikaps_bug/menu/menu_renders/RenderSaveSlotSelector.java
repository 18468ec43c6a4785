/*
 * Renders a save-slot selector whose look depends on its appear factor. Above 0.5, borders are
 * drawn around each slot and around the whole selector. Above 0.9, slot drawing is clipped to the
 * selector's rectangle and each slot also gets its name and description text. Slot backgrounds and
 * selection tints are drawn for every visible slot at any factor. The mask shape is drawn with a
 * ShapeRenderer between Masking.begin and continueFromBatch, the batch then resumes, and
 * Masking.end closes the mask after all slot drawing.
 */
package yio.tro.achikaps_bug.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.achikaps_bug.Fonts;
import yio.tro.achikaps_bug.menu.elements.InterfaceElement;
import yio.tro.achikaps_bug.menu.elements.save.SaveSlot;
import yio.tro.achikaps_bug.menu.elements.save.SaveSlotSelector;
import yio.tro.achikaps_bug.stuff.GraphicsYio;
import yio.tro.achikaps_bug.stuff.Masking;
import yio.tro.achikaps_bug.stuff.RectangleYio;

public class RenderSaveSlotSelector extends MenuRender {

    TextureRegion blackPixel;
    /**
     * Created once in the constructor and reused on every frame to draw the mask rectangle.
     */
    ShapeRenderer shapeRenderer;
    TextureRegion saveSlotBackgroundPixel;


    public RenderSaveSlotSelector() {
        shapeRenderer = new ShapeRenderer();
    }


    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegionByName("pixels/black_pixel.png", false);
        saveSlotBackgroundPixel = GraphicsYio.loadTextureRegionByName("pixels/save_slot_bg.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        SaveSlotSelector saveSlotSelector = (SaveSlotSelector) element;

        if (showFullSelector(saveSlotSelector)) {
            // The batch is ended before the ShapeRenderer begins because the two cannot draw at
            // the same time; it is restarted once the mask is set.
            batch.end();
            Masking.begin();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            RectangleYio pos = saveSlotSelector.getViewPosition();
            shapeRenderer.rect(pos.x, pos.y, pos.width, pos.height);
            shapeRenderer.end();

            Masking.continueFromBatch();
            batch.begin();
        }

        for (SaveSlot saveSlot : saveSlotSelector.getSaveSlots()) {
            if (!saveSlot.isVisible()) continue;

            GraphicsYio.drawByRectangle(batch, saveSlotBackgroundPixel, saveSlot.getPosition());

            if (saveSlot.isSelected()) {
                // The tint reaches 0.7 alpha at a select factor of 1, darker than the 0.5 used by
                // other renders.
                GraphicsYio.setBatchAlpha(batch, 0.7 * saveSlot.getSelectFactor().get());
                GraphicsYio.drawByRectangle(batch, blackPixel, saveSlot.getPosition());
                GraphicsYio.setBatchAlpha(batch, 1);
            }

            if (showBorders(saveSlotSelector)) {
                GraphicsYio.renderBorder(saveSlot.getPosition(), batch, blackPixel);
            }

            if (showFullSelector(saveSlotSelector)) {
                Fonts.gameFont.draw(batch, saveSlot.getName(), saveSlot.getNameX(), saveSlot.getNameY());
                Fonts.gameFont.draw(batch, saveSlot.getDescription(), saveSlot.getDescriptionX(), saveSlot.getDescriptionY());
            }
        }

        if (showBorders(saveSlotSelector)) {
            GraphicsYio.renderBorder(saveSlotSelector.getBorderPosition(), batch, blackPixel);
        }
        // This mirrors the earlier showFullSelector check so that each Masking.begin is paired
        // with an end.
        if (showFullSelector(saveSlotSelector)) {
            Masking.end();
        }
    }

    /**
     * The factor must be strictly above 0.5, so at exactly 0.5 the borders are hidden.
     */
    private boolean showBorders(SaveSlotSelector saveSlotSelector) {
        return saveSlotSelector.getFactor().get() > 0.5;
    }

    /**
     * The factor must be strictly above 0.9: 0.95 enables the mask and the text, while 0.9 does
     * not.
     */
    private boolean showFullSelector(SaveSlotSelector saveSlotSelector) {
        return saveSlotSelector.getFactor().get() > 0.9;
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
